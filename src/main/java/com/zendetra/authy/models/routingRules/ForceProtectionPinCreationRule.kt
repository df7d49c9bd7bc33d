package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.app_protection.LockManager

/**
 * Applies when the build enforces a protection PIN and none has been set yet; the PIN screen then
 * continues to the tokens.
 */
class ForceProtectionPinCreationRule(context: Context, private val lockManager: LockManager) :
    RoutingRule(context) {

    override val isValid: Boolean
        get() = lockManager.enforceProtectionPin() && !lockManager.isConfigured

    override val intent: Intent
        get() = ChangePinActivity.getForcePinCreationIntent(
            context,
            Intent(context, TokensActivity::class.java)
        )
}
