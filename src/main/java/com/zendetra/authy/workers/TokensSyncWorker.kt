package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zendetra.authy.Authy
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository
import com.zendetra.authy.models.MasterTokenChecker
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import javax.inject.Inject

/**
 * Checks the master token's secret with the server when a check is due, syncs the own tokens and
 * the backed up accounts with the server, then the authenticator token types' config. A failure
 * retries with the request's backoff.
 */
class TokensSyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    @Inject
    lateinit var tokensCollection: TokensCollection

    @Inject
    lateinit var assetsManager: AuthyAssetsManager

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var authenticatorAssetsRepository: AuthenticatorAssetsRepository

    init {
        Authy.getDiComponent(context).inject(this)
    }

    override suspend fun doWork(): Result = try {
        MasterTokenChecker(applicationContext).let { if (it.shouldVerify()) it.verify() }
        tokensCollection.loadSync()
        tokensCollection.synchronizeAuthyTokens(false, false)
        tokensCollection.forceAuthenticatorTokensSync()
        authenticatorAssetsRepository.sync()
        tokensCollection.notifyChanges()
        Result.success()
    } catch (e: Exception) {
        Log.logException(e)
        Result.retry()
    }
}
