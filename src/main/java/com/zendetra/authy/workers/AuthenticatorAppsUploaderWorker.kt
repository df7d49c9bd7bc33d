/*
 * Uploads pending authenticator accounts in the background through AuthenticatorAppsUploader, with
 * its dependencies injected from the app's DI component as soon as it is constructed. doWork
 * returns success at once when nothing is pending. Otherwise it shows a foreground notification,
 * uploads, and asks WorkManager to retry while anything is still pending, using the backoff set by
 * the scheduler. Once the run count passes the threshold, every later attempt sends an analytics
 * event and logs an exception.
 */
package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.BackupEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import javax.inject.Inject

class AuthenticatorAppsUploaderWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var analyticsController: AnalyticsController

    @Inject
    lateinit var authenticatorAppsUploader: AuthenticatorAppsUploader

    @Inject
    lateinit var notificationHelper: NotificationHelper

    init {
        // This must run before doWork reads the lateinit fields, which would otherwise throw on
        // first use.
        Authy.getDiComponent(context).inject(this)
    }

    companion object {
        /**
         * runAttemptCount starts at 0, so reporting begins on the ninth run (count 8) and repeats
         * on every run after that.
         */
        const val attemptsBeforeLoggingError = 7

        const val notificationId = 1612461441
    }

    /**
     * Read through a getter, so each check asks the uploader again. doWork reads it both before
     * and after the upload.
     */
    private val pendingAppsForUploading: Boolean
        get() = authenticatorAppsUploader.pendingAppsForUploading()

    override suspend fun doWork(): Result {
        // This runs before the pending check, so it fires even if this run then finds nothing to
        // upload.
        if (runAttemptCount > attemptsBeforeLoggingError) {
            trackTooManyAttempts()
        }

        if (!pendingAppsForUploading) {
            return Result.success()
        }
        // Foreground is set only when there is work, so a run with nothing pending shows no
        // notification.
        startForeground()
        uploadApps()
        return if (pendingAppsForUploading) {
            Result.retry()
        } else Result.success()
    }

    private fun trackTooManyAttempts() {
        val event = EventFactory.createEvent(EventType.AUTHENTICATOR_BACKUPS_UPLOAD_FAILED) as BackupEvent
        analyticsController.sendBackupEvent(event)
        // The braces are literal text around the interpolated count, so the message ends with, for
        // example, {8}.
        Log.logException(Exception("Too many attempts to upload authenticator accounts {$runAttemptCount}"))
    }

    private suspend fun startForeground() {
        val title = context.getString(R.string.uploading_accounts)
        val defaultNotification = notificationHelper.createDefaultNotification(title)
        val foregroundInfo = ForegroundInfo(notificationId, defaultNotification)
        setForeground(foregroundInfo)
    }

    private suspend fun uploadApps() {
        authenticatorAppsUploader.uploadApps()
    }
}
