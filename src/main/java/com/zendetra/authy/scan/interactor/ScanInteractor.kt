/*
 * Turns a scanned string or typed secret into either an otpauth payload or a registered app, and
 * reports results through the output listener. loadUri parses the text, then picks the otpauth
 * path or the JWT path inside a coroutine on the main dispatcher, with a format error as the
 * fallback. The JWT path adds the app, syncs it if allowed, then reads it back from the repository
 * to report it as new or already added. Helpers rewrap repository failures so each stage reports a
 * distinct error.
 */
package com.zendetra.authy.scan.interactor

import android.net.Uri
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper
import com.zendetra.authy.scan.errors.AddAppError
import com.zendetra.authy.scan.errors.AppNotFoundError
import com.zendetra.authy.scan.errors.FormatNotSupportedError
import com.zendetra.authy.scan.errors.SyncAppsError
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ScanInteractor @Inject constructor(
    private val repository: AuthyAppsRepositoryContract,
    private val otpAuthPayloadMapper: OtpAuthPayloadMapper,
    private val authyAppJWTMapper: AuthyAppJWTMapper,
    @Named("main") private val mainDispatcher: CoroutineDispatcher,
): ScanContracts.Interactor {

    /**
     * While this is null, payloads and errors are silently dropped.
     */
    override var output: ScanContracts.Interactor.Output? = null

    override fun loadUri(code: String) {
        // A parse exception leaves uri null, which leads to the format error below.
        val uri = try {
            Uri.parse(code)
        } catch (e: Exception) {
            null
        }
        // The JWT path suspends, so branch selection runs in a coroutine on the main dispatcher.
        mainDispatcher.launch {
            when {
                // The otpauth check comes first, so a URI that both mappers accept takes the
                // otpauth path.
                uri != null && otpAuthPayloadMapper.isOtpAuthUri(uri) -> loadOtpAuthUri(uri)
                uri != null && authyAppJWTMapper.isAuthyAppJWTUri(uri) -> loadAuthyAppJWT(uri)
                else -> output?.onErrorLoadingUri(FormatNotSupportedError(scheme = uri?.scheme))
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, and mapper exceptions go to the listener instead
     * of being thrown.
     */
    override fun loadSecretKey(secretKey: String) {
        try {
            val payload = otpAuthPayloadMapper.fromSecretSeed(secretKey)
            output?.onOtpAuthPayloadLoaded(payload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    /**
     * Each stage has its own try block and returns after reporting, so the listener gets at most
     * one error per call.
     */
    private suspend fun loadAuthyAppJWT(uri: Uri) {
        val addedApp = try {
            val jwt = authyAppJWTMapper.fromUri(uri)
            addApp(jwt)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
            return
        }
        try {
            // Apps with sync disabled stop here and are never synced or looked up.
            if (!addedApp.sync) {
                output?.onSyncDisabledAuthyAppAdded()
                return
            }
            syncApps()
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
            return
        }
        try {
            // Looks the app up by serialId after sync, and reports AppNotFoundError if it is
            // absent.
            val app = repository.getApp(addedApp.serialId)
            if (app == null) {
                output?.onErrorLoadingUri(AppNotFoundError)
                return
            }
            if (addedApp.newRegistration) {
                output?.onAddedApp(app.id, app.name)
            } else {
                output?.onAppAlreadyAdded(app.id, app.name)
            }
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }

    private suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp {
        return try {
            repository.addApp(authyAppJWT)
        } catch (e: Exception) {
            // Keeps the repository exception, whose message becomes this error's message.
            throw AddAppError(e)
        }
    }

    private suspend fun syncApps() {
        try {
            repository.syncApps()
        } catch (e: Exception) {
            // The original exception is dropped, so callers only see SyncAppsError.
            throw SyncAppsError
        }
    }

    private fun loadOtpAuthUri(uri: Uri) {
        try {
            val payload = otpAuthPayloadMapper.fromUri(uri)
            output?.onOtpAuthPayloadLoaded(payload)
        } catch (e: Exception) {
            output?.onErrorLoadingUri(e)
        }
    }
}
