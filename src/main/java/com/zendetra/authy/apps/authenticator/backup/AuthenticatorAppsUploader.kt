/*
 * Syncs local authenticator app changes to the backup: apps marked for deletion are always
 * removed, and updated and new apps are uploaded only when backup is enabled and a password is
 * set. uploadApps does nothing while offline, checks pendingAppsForUploading, then runs deletions
 * followed by uploads. A failure for one app is logged and skipped, and repository changes are
 * saved at most once, at the end.
 */
package com.zendetra.authy.apps.authenticator.backup

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NetworkConnectionHelper
import javax.inject.Inject

@OpenAnnotation
class AuthenticatorAppsUploader @Inject constructor(
    private val repository: AuthenticatorAppsRepository,
    private val analyticsController: AnalyticsController,
    private val backupManager: BackupManager,
    private val networkConnectionHelper: NetworkConnectionHelper
) {

    suspend fun uploadApps() {
        if (!networkConnectionHelper.isConnected) return
        // Checked before any work, so the save in the finally block depends on what was pending on
        // entry.
        var dataChanged = pendingAppsForUploading()
        try {
            deleteAppsMarkedForDeletion()
            if (backupManager.isEnabled && backupManager.isPasswordSet) {
                uploadUpdatedApps()
                uploadAddedApps()
            }
        } finally {
            // Changes are persisted once, after all deletions and uploads
            if (dataChanged) repository.saveChanges()
        }
    }

    /**
     * Deletions always count; updated and new apps count only with backup enabled and a password
     * set. Example: no deletions, backup disabled, three new apps gives false.
     */
    fun pendingAppsForUploading(): Boolean {
        var dataChanged = repository.appsForDeletion().isNotEmpty()
        if (backupManager.isEnabled && backupManager.isPasswordSet) {
            dataChanged = dataChanged || repository.updatedApps().isNotEmpty() || repository.newApps().isNotEmpty()
        }
        return dataChanged
    }

    private suspend fun deleteAppsMarkedForDeletion() {
        repository.appsForDeletion().forEach { app ->
            try {
                repository.deleteApp(app)
            } catch (e: Exception) {
                Log.logException(e)
                // An app whose deletion failed gets no delete event, and the loop moves to the
                // next app.
                return@forEach
            }

            // A failed analytics event is only logged, so the remaining deletions still run.
            try {
                sendDeletedEvent(app.token)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    private suspend fun uploadUpdatedApps() {
        repository.updatedApps().forEach { app ->
            try {
                // saveChanges = false leaves persistence to the single save in uploadApps.
                repository.uploadApp(app, saveChanges = false)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    private suspend fun uploadAddedApps() {
        repository.newApps().forEach { app ->
            try {
                repository.uploadApp(app, saveChanges = false)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    private fun sendDeletedEvent(token: AuthenticatorToken) {
        // If the factory returns some other type, the cast throws, and the caller's catch logs it.
        val deleteEvent = EventFactory.createEvent(EventType.ACCOUNT_AUTHENTICATOR_DELETE) as AccountEvent
        deleteEvent.setInfoFromToken(token)
        analyticsController.sendAccountEvent(deleteEvent)
    }

}
