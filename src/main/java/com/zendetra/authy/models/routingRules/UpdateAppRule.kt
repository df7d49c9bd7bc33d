package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent
import com.zendetra.authy.activities.UpdateRequiredActivity
import com.zendetra.authy.storage.AppSettingsStorage

/**
 * Applies while the local data has not been brought up to the installed version yet.
 */
class UpdateAppRule(
    context: Context,
    private val appSettingsStorage: AppSettingsStorage,
    private val currentAppVersion: Int
) : RoutingRule(context) {

    override val isValid: Boolean
        get() = appSettingsStorage.appVersion < currentAppVersion

    override val intent: Intent
        get() = Intent(context, UpdateRequiredActivity::class.java)
}
