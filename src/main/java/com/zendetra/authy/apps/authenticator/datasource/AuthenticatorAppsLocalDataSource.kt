/*
 * Stores authenticator tokens in a shared TokensCollection and hands them out wrapped as
 * ExistingAuthenticatorApp, for adding, editing, soft deletion, bulk encryption and decryption,
 * and picking which ones need upload or purging. Most methods that change token data end with
 * saveChanges, which saves the collection and then notifies listeners; markForDeletion, restore
 * and encryptApp leave that to the caller. Encryption needs BackupManager to have a password set.
 * When an uploaded token is edited or encrypted while backup is enabled, it is marked changed so
 * that it is picked up for upload again.
 */
package com.zendetra.authy.apps.authenticator.datasource

import android.content.Context

import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.Log

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AuthenticatorAppsLocalDataSource @Inject constructor(
    private val tokensCollection: TokensCollection,
    private val context: Context,
    private val backupManager: BackupManager,
    private val timeStampStorage: PasswordTimestampProvider
) {

    fun addApp(authenticatorApp: NewAuthenticatorApp, passwordTimestamp: Long): ExistingAuthenticatorApp {
        val token = AuthenticatorToken.Builder(context)
            .setAccountType("authenticator")
            .setId("${TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS).toInt()}")
            .setNew(true)
            .setName(authenticatorApp.name)
            .setOriginalName(authenticatorApp.originalName)
            .setOriginalIssuer(authenticatorApp.originalIssuer)
            .setDecryptedSeed(authenticatorApp.seed)
            .setDigits(authenticatorApp.digits)
            .setPasswordTimestamp(passwordTimestamp)
            .setUploadState(AuthenticatorToken.UploadState.notUploaded)
            .setLogo(authenticatorApp.logo)
            .build()
        tokensCollection.add(token)
        saveChanges()

        return ExistingAuthenticatorApp(token)
    }

    fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        val token = tokensCollection.findByLocalId(authenticatorApp.localId)
        // The lookup can return null or a token of another kind; in both cases nothing is edited
        // or saved and the caller gets null.
        if (token !is AuthenticatorToken) {
            return null
        }
        // An edited token is no longer treated as new.
        token.setNew(false)
        token.setName(authenticatorApp.name)
        token.setLogo(authenticatorApp.logo)

        // if the token is marked as uploaded, and we have the backup
        // enabled we change the uploadState to `changed`.
        if (token.isUploaded && backupManager.isEnabled) {
            token.setChanged()
        }

        saveChanges()

        return ExistingAuthenticatorApp(token)
    }

    fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp) {
        // Only flags the token; nothing is saved here.
        tokensCollection.markForDeletion(authenticatorApp.token, true)
    }

    fun restore(authenticatorApp: ExistingAuthenticatorApp) {
        tokensCollection.markForDeletion(authenticatorApp.token, false)
    }

    fun getApp(localId: String?): ExistingAuthenticatorApp? {
        val token = tokensCollection.findByLocalId(localId)
        if (token !is AuthenticatorToken) {
            return null
        }
        return ExistingAuthenticatorApp(token)
    }

    /**
     * Decrypts every encrypted token in parallel within this scope and counts the ones that
     * succeed. A wrong password makes decryptToken return false, so with three encrypted tokens of
     * which two decrypt, the result is 2. Saving happens only if at least one token was decrypted.
     */
    suspend fun decryptApps(password: String?): Int = coroutineScope {
        val encryptedTokens = tokensCollection.authenticatorTokens.filter {
            it.isEncrypted
        }

        val results = encryptedTokens.map { token ->
            async {
                decryptToken(token, password)
            }
        }
        val decryptedApps = results.filter {
            it.await()
        }

        if (decryptedApps.isNotEmpty()) saveChanges()

        decryptedApps.size
    }

    /**
     * A null list means every decrypted app; otherwise only decrypted apps whose localId matches
     * an entry are encrypted. Without a password nothing is touched and the result is 0.
     */
    suspend fun encryptApps(apps: List<ExistingAuthenticatorApp>? = null): Int = coroutineScope {
        if (!backupManager.isPasswordSet) {
            return@coroutineScope 0
        }

        val appsToEncrypt = decryptedApps().filter {
            val appFound = apps?.find { app -> app.localId == it.localId }
            return@filter apps == null || appFound != null
        }

        val results = appsToEncrypt.map { app ->
            async {
                encryptApp(app)
            }
        }
        // Awaits every job before saving once for the whole batch, not once per app.
        val encryptedApps = results.filter {
            it.await()
        }

        if (encryptedApps.isNotEmpty()) saveChanges()

        encryptedApps.size
    }

    fun decryptedApps(): List<ExistingAuthenticatorApp> {
        val tokens = tokensCollection.authenticatorTokens.filter { !it.isEncrypted }

        return tokens.map { ExistingAuthenticatorApp(it) }
    }

    fun apps(): List<ExistingAuthenticatorApp> {
        return tokensCollection.authenticatorTokens.map {
            ExistingAuthenticatorApp(it)
        }
    }

    /**
     * Any exception becomes false without being logged, unlike encryptApp, which logs its
     * failures.
     */
    private fun decryptToken(token: AuthenticatorToken, password: String?): Boolean {
        try {
            token.decrypt(password)
            return true
        } catch (exception: Exception) { }
        return false
    }

    /**
     * Does not save by itself, so a caller that uses it alone must call saveChanges.
     */
    fun encryptApp(app: ExistingAuthenticatorApp): Boolean {
        if (!backupManager.isPasswordSet) {
            return false
        }
        try {
            app.token.encrypt(backupManager.getPassword())
            // if the token is marked as uploaded, and we have the backup
            // enabled we change the uploadState to `changed`.
            if (app.token.isUploaded && backupManager.isEnabled) {
                app.token.setChanged()
            }
            return true
        } catch (exception: Exception) {
            Log.logException(exception)
        }

        return false
    }

    fun appsForDeletion(): List<ExistingAuthenticatorApp> {
        val tokensForDeletion = tokensCollection.authenticatorTokens.filter {
            // A token flagged for deletion is returned only once its deletion date has passed.
            it.isMarkedForDeletion && Date().after(it.deletionDate)
        }

        return tokensForDeletion.map { ExistingAuthenticatorApp(it) }
    }

    fun deleteAuthenticatorToken(token: AuthenticatorToken) {
        tokensCollection.remove(token)
        saveChanges()
    }

    fun newApps(): List<ExistingAuthenticatorApp> {
        val newTokens = tokensCollection.authenticatorTokens.filter { it.isNotUploaded }
        return newTokens.map { ExistingAuthenticatorApp(it) }
    }

    fun updatedApps(): List<ExistingAuthenticatorApp> {
        val uploadTokens = tokensCollection.authenticatorTokens.filter {
            // Excluding not-uploaded tokens keeps this list disjoint from newApps, leaving only
            // uploaded tokens that still need uploading, such as changed ones.
            it.shouldUpload() && !it.isNotUploaded
        }
        return uploadTokens.map {
            ExistingAuthenticatorApp(it)
        }
    }

    fun saveChanges() {
        // Listeners are notified only after the save call returns.
        tokensCollection.save()
        tokensCollection.notifyChanges()
    }

}
