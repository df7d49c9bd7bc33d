/*
 * Schedules token sync and token upload as WorkManager requests, both limited to a connected
 * network. The usual path chains a sync request and then an upload request under one unique work
 * name, so the upload runs only after the sync succeeds. The given ExistingWorkPolicy decides what
 * happens to a chain already held under that name. When an upload is already running or queued and
 * the caller did not pass REPLACE, only a standalone sync is queued.
 */
package com.zendetra.authy.workers

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppsWorker @Inject constructor(
    private val workManager: WorkManager
) {
    companion object {
        const val SYNC_AND_UPLOAD_TOKENS_TAG = "SYNC_TOKENS_UPLOAD_TOKENS"
        const val SYNC_TOKENS_TAG = "SYNC_TOKENS"
        const val UPLOAD_TOKENS_TAG = "UPLOAD_TOKENS"
        /**
         * 60 * 60 * 1000 = 3,600,000 ms, or one hour. This is the starting delay for exponential
         * backoff each time the upload worker returns retry.
         */
        private const val RETRY_TIME_MILLIS = 60L * 60L * 1000L
    }

    fun syncAndUploadTokensWork(existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE) {
        // Example: with KEEP and an upload-tagged request in ENQUEUED state, the chain is skipped
        // and only syncTokensWork runs. With REPLACE, the chain is always rebuilt, whatever the
        // check returns.
        if (isUploadWorkerRunningOrEnqueued() && existingWorkPolicy != ExistingWorkPolicy.REPLACE) {
            syncTokensWork()
        } else {
            workManager.beginUniqueWork(
                SYNC_AND_UPLOAD_TOKENS_TAG,
                existingWorkPolicy,
                syncTokensWorker()
            ).then(uploadTokensWorker()).enqueue()
        }
    }

    /**
     * Every WorkInfo with the tag is checked. get() blocks until WorkManager answers.
     */
    private fun isUploadWorkerRunningOrEnqueued(): Boolean =
        workManager.getWorkInfosByTag(UPLOAD_TOKENS_TAG).get().any { workInfo ->
            workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED
        }

    fun syncTokensWork() {
        // Plain enqueue with no unique name, so repeated calls can queue several sync requests
        // side by side.
        workManager.enqueue(syncTokensWorker())
    }

    private fun syncTokensWorker(): OneTimeWorkRequest {
        val networkConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        return OneTimeWorkRequest.Builder(TokensSyncWorker::class.java)
            .setConstraints(networkConstraints)
            .addTag(SYNC_TOKENS_TAG)
            .build()
    }

    private fun uploadTokensWorker(): OneTimeWorkRequest {
        val networkConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // The tag lets isUploadWorkerRunningOrEnqueued find this request. The tag is shared by
        // every upload request, not only the one in the current chain.
        return OneTimeWorkRequest.Builder(AuthenticatorAppsUploaderWorker::class.java)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                RETRY_TIME_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(networkConstraints)
            .addTag(UPLOAD_TOKENS_TAG)
            .build()
    }
}
