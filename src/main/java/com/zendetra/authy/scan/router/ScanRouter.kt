/*
 * Starts the activities the scan flow leads to, using the stored context; once destroy clears that
 * context, each navigation call does nothing.
 */
package com.zendetra.authy.scan.router

import android.content.Context
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.util.IntentHelper

/**
 * The [ScanRouter] performs all the navigation actions when necessary.
 */
class ScanRouter(private var activityContext: Context?, private val intentHelper: IntentHelper) :
    ScanContracts.Router {

    override fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean) {
        activityContext?.run {
            // The fromIntent flag reaches the add-account intent unchanged.
            startActivity(intentHelper.getAddAccountIntent(this, fromIntent, otpAuthPayload))
        }
    }

    override fun goToTokens(appId: String) {
        activityContext?.run {
            // Opens the token list for appId with the authy token type.
            startActivity(TokensActivity.getIntent(this, appId, TokenType.authy, true, true))
        }
    }

    override fun destroy() {
        // Drops the context reference, so later navigation calls become no-ops.
        activityContext = null
    }
}
