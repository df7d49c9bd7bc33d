/*
 * Chooses which screen an add-account or edit-account action opens, based on token and backup
 * state. When encrypted tokens exist, add and edit both go to DecryptAccountsActivity first;
 * otherwise they go straight to scanning or editing. The payload-based add flow sends a user with
 * no backup password and no authenticator tokens to set a password before the first account is
 * created.
 */
package com.zendetra.authy.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.view.ScanActivity
import javax.inject.Inject

class IntentHelper @Inject constructor(private val tokens: TokensCollection,
                                       private val backupManager: BackupManager) {
    /**
     * JvmOverloads gives Java callers a version without data, which passes null.
     */
    @JvmOverloads
    fun getAddAccountIntent(context: Context, data: Uri? = null) =
        if (tokens.hasEncrypted()) DecryptAccountsActivity.getIntentToAddAccount(context, data)
        else ScanActivity.getIntent(context, data)

    fun getEditAccountIntent(context: Context, token: AuthenticatorToken) =
        if (tokens.hasEncrypted()) DecryptAccountsActivity.getIntentToEditAccount(context, token)
        else EditAuthenticatorActivity.getIntent(context, token.localId)

    /**
     * Example: with no password set and no authenticator tokens, the first-account password screen
     * opens; if either one is present, the add screen opens directly.
     */
    fun getAddAccountIntent(context: Context?, fromIntent: Boolean, otpAuthPayload: OtpAuthPayload): Intent? {
        val passwordSet = backupManager.isPasswordSet
        val hasAuthenticator = tokens.hasAuthenticator()
        val shouldDefineBackupPassOrNotBackup = !passwordSet && !hasAuthenticator

        return if (shouldDefineBackupPassOrNotBackup)
            ChangeBackupPasswordActivity.getIntentToAddFirstAccount(context, otpAuthPayload, fromIntent)
        else getCreateAuthenticatorTokenActivity(context, otpAuthPayload, fromIntent)
    }

    /**
     * Returns null when context is null. The payload's secret, name, issuer and digits are passed
     * as separate arguments.
     */
    fun getCreateAuthenticatorTokenActivity(context: Context?, otpAuthPayload: OtpAuthPayload, fromIntent: Boolean): Intent? =
        if (context != null) AddAuthenticatorActivity.getIntent(context,
            otpAuthPayload.secretKey,
            otpAuthPayload.name,
            otpAuthPayload.issuer,
            otpAuthPayload.digits,
            fromIntent)
        else null
}
