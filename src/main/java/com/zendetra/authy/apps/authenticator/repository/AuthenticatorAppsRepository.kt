/*
 * Repository for authenticator apps that sends each operation to a local data source and, for
 * upload and delete, to a network data source as well. Most calls switch to the injected
 * background dispatcher first. The list queries apps, decryptedApps, appsForDeletion, newApps and
 * updatedApps, and saveChanges, skip that switch and run in the caller's context. Upload reports
 * its progress by posting token events on the Otto bus. When the upload throws, it puts back the
 * token's sync flag.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.tokens.TokenUploadedEvent
import com.zendetra.authy.models.tokens.TokenUploadingEvent
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent
import com.zendetra.authy.util.Log
import com.squareup.otto.Bus
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthenticatorAppsRepository @Inject constructor(
    private val localDataSource: AuthenticatorAppsLocalDataSource,
    private val networkDataSource: AuthenticatorAppsNetworkDataSource,
    private val timeStampStorage: PasswordTimestampProvider,
    private val bus: Bus,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher
) : AuthenticatorAppsRepositoryContract {
    override suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp {
        return withContext(backgroundDispatcher) {
            // A stored timestamp of zero or below is refreshed first, so the local store receives
            // the value read after the refresh rather than the non-positive one.
            if (timeStampStorage.passwordTimestamp <= 0L) {
                timeStampStorage.refreshTimestamp()
            }

            localDataSource.addApp(authenticatorApp, timeStampStorage.passwordTimestamp)
        }
    }

    override suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.updateApp(authenticatorApp)
        }
    }

    override suspend fun getApp(localId: String): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.getApp(localId)
        }
    }

    override suspend fun restore(authenticatorApp: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            localDataSource.restore(authenticatorApp)
        }
    }

    override suspend fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            localDataSource.markForDeletion(authenticatorApp)
        }
    }

    override suspend fun uploadApp(
        authenticatorApp: ExistingAuthenticatorApp,
        encrypt: Boolean,
        saveChanges: Boolean
    ) {
        withContext(backgroundDispatcher) {
            // Read before encryption and upload so the catch block can restore the flag the token
            // had on entry. A token that was not uploaded goes back to not-uploaded, and any other
            // token goes back to changed.
            val notUploaded = authenticatorApp.token.isNotUploaded()

            // Encryption sits outside the try, so an exception here propagates to the caller
            // without posting any token event or restoring the flag.
            if (encrypt) {
                localDataSource.encryptApp(authenticatorApp)
            }

            try {
                // The uploaded event is posted only if the network call returns without throwing,
                // and local changes are saved only then. With saveChanges false they are left for
                // a later saveChanges() call.
                bus.post(TokenUploadingEvent(authenticatorApp.token))
                networkDataSource.uploadAuthenticatorToken(authenticatorApp)
                bus.post(TokenUploadedEvent(authenticatorApp.token))

                if (saveChanges) {
                    localDataSource.saveChanges()
                }
            } catch (ex: Exception) {
                // A failure in posting, uploading or saving ends here. The failure event carries
                // the exception, which is logged and not rethrown, so the caller sees a normal
                // return.
                bus.post(TokenUploadingFailedEvent(authenticatorApp.token, ex))
                Log.logException(ex)
                // Put back the token's previous sync state after a failed upload
                if (notUploaded) {
                    authenticatorApp.token.setNotUploaded()
                } else {
                    authenticatorApp.token.setChanged()
                }
            }
        }
    }

    override suspend fun decryptApps(password: String): Int {
        return withContext(backgroundDispatcher) {
            localDataSource.decryptApps(password)
        }
    }

    /**
     * Unlike most methods, this does not switch to the background dispatcher, so the local query
     * runs in the caller's coroutine context.
     */
    override suspend fun decryptedApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.decryptedApps()
    }

    /**
     * Also runs in the caller's context, with no dispatcher switch.
     */
    override suspend fun apps(): List<ExistingAuthenticatorApp> {
        return localDataSource.apps()
    }

    override suspend fun encryptApps() {
        withContext(backgroundDispatcher) {
            localDataSource.encryptApps()
        }
    }

    override suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>?) {
        withContext(backgroundDispatcher) {
            localDataSource.encryptApps(filteredApps)
        }
    }

    override suspend fun deleteApp(account: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            // The server is asked to delete only tokens already uploaded. If that network call
            // throws, the exception propagates and the local delete is skipped.
            if (!account.token.isNotUploaded()) {
                networkDataSource.deleteAuthenticatorToken(account.token.id)
            }
            localDataSource.deleteAuthenticatorToken(account.token)
        }
    }

    /**
     * These non-suspending queries and saveChanges run directly on the calling thread.
     */
    override fun appsForDeletion(): List<ExistingAuthenticatorApp> {
        return localDataSource.appsForDeletion()
    }

    override fun newApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.newApps()
    }

    override fun updatedApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.updatedApps()
    }

    override fun saveChanges() {
        localDataSource.saveChanges()
    }
}
