/*
 * Pulls the authenticator app catalogue from the server and, when its version is newer than the
 * stored one, saves it, resyncs local authenticator tokens, corrects their account types and
 * assets, then persists and announces the change. updateAccountTypeIfNeeded runs per token only
 * after the forced sync, so it reads the freshly saved catalogue.
 */
package com.zendetra.authy.apps.config.repository

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.api.getResponse
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.models.tokens.TokensConfig
import com.zendetra.authy.util.Log
import javax.inject.Inject

/**
 * Repository that handles the authenticator assets
 */
class AuthenticatorAssetsRepository @Inject constructor(
    private val appsApi: AppsApi,
    private val tokensCollection: TokensCollection,
    private val tokensConfig: TokensConfig,
) {

    fun sync() {
        // A null response skips the whole update.
        getResponse(appsApi.syncAuthenticatorApps())?.let { appInfo ->
            if (appInfo.version > tokensConfig.version) {
                tokensConfig.save(appInfo.tokens)
                // The version is stored only after the tokens are saved.
                tokensConfig.version = appInfo.version

                // Trigger local token sync.
                tokensCollection.forceAuthenticatorTokensSync()

                tokensCollection.authenticatorTokens.forEach { token ->
                    updateAccountTypeIfNeeded(token)
                    token.refreshAssets()
                }

                tokensCollection.save()

                // Notify listeners about the changes.
                tokensCollection.notifyChanges()
            }
        }
    }

    private fun updateAccountTypeIfNeeded(token: AuthenticatorToken) {
        // True when the type is null or starts with "authenticator"; for example a null type
        // carries on to the lookup, while a type such as "custom" returns at once.
        val serverTypeIsAuthenticator = token.accountType?.startsWith("authenticator") != false
        if (!serverTypeIsAuthenticator || token.isNewLogo) {
            // nothing to do here
            return
        }

        Log.d(SyncAuthenticatorAssetsTask::class.java, "Trying to update authenticator token ${token.originalName}")
        val accountType = tokensConfig.getAccountType(token.originalName, null)
        if (accountType.startsWith("authenticator")) {
            return
        }

        if (accountType != token.accountType) {
            token.accountType = accountType
            // Only tokens already uploaded are flagged as changed.
            if (token.isUploaded) {
                token.setChanged()
            }
        }
    }
}
