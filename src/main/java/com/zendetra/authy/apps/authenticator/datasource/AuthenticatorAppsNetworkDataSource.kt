/*
 * Sends authenticator tokens to the apps API for backup and deletes them there by id. Uploads
 * happen only while backups are enabled, and each token is marked uploading before the network
 * call and uploaded after it. If executeCall throws, the exception reaches the caller and the
 * token stays marked uploading. Deletion does not check the backup flag.
 */
package com.zendetra.authy.apps.authenticator.datasource

import com.zendetra.authy.api.executeCall
import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.UserIdProvider

import javax.inject.Inject

class AuthenticatorAppsNetworkDataSource @Inject constructor(
    private val backupManager: BackupManager,
    private val appsApi: AppsApi,
    private val userIdProvider: UserIdProvider,
    private val passwordTimestampProvider: PasswordTimestampProvider
) {

    @Throws(Exception::class)
    fun uploadAuthenticatorToken(app: ExistingAuthenticatorApp) {
        if (backupManager.isEnabled) {
            // The token is flagged before the request, so a failed call leaves it in the uploading
            // state rather than uploaded.
            app.token.setUploading()
            executeCall(
                appsApi.updateAuthenticatorToken(
                    userIdProvider.getId(),
                    app.token.name,
                    app.token.id,
                    app.token.accountType,
                    app.token.encryptedSecret,
                    app.token.salt,
                    passwordTimestampProvider.passwordTimestamp,
                    app.token.originalName,
                    app.token.digits,
                    app.token.originalIssuer,
                    app.token.logo
                )
            )
            app.token.setUploaded()
        }
    }

    @Throws(Exception::class)
    fun uploadAuthenticatorTokens(apps: List<ExistingAuthenticatorApp>) {
        if (backupManager.isEnabled) {
            // Apps are uploaded one at a time in list order. The first exception stops the loop,
            // so later apps are not sent.
            apps.forEach { app ->
                uploadAuthenticatorToken(app)
            }
        }
    }

    fun deleteAuthenticatorToken(tokenId: String) {
        // Runs whether or not backups are enabled, using the current user id.
        executeCall(appsApi.deleteAuthenticatorToken(userIdProvider.getId(), tokenId))
    }
}
