/*
 * A routing rule that applies when app protection is configured but its PIN still needs migration.
 * It opens the PIN migration screen and passes in an intent for the tokens screen.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.app_protection.LockManager

class ForceProtectionPinMigrationRule(context: Context, val lockManager: LockManager) :
    RoutingRule(context) {
    override val isValid: Boolean
        get() = lockManager.isConfigured && lockManager.needsPinMigration()

    override val intent: Intent
        get() = ChangePinActivity.getMigratePinIntent(context, Intent(
            context,
            TokensActivity::class.java
        ))
}
