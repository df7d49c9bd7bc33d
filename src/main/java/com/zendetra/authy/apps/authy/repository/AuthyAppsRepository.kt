/*
 * Repository that reads and updates stored app entries on the caller's thread, while the network
 * calls (sync, add and report) run on the background dispatcher through withContext. getApp turns
 * a stored entry into an ExistingAuthyApp whose logo is loaded with the context. addApp reduces
 * the network reply to the fields callers need.
 */
package com.zendetra.authy.apps.authy.repository

import android.content.Context
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.apps.entity.ExistingAuthyApp
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.scan.entity.AuthyAppJWT
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthyAppsRepository @Inject constructor(
    private val networkDataSource: AuthyAppsNetworkDataSource,
    private val localDataSource: AuthyAppsLocalDataSource,
    private val context: Context,
    @Named("background")
    private val backgroundDispatcher: CoroutineDispatcher
) : AuthyAppsRepositoryContract {

    override fun getApp(serialId: Long): AuthyApp? {
        // Returns null when no stored entry matches serialId, and the logo is resolved only for a
        // found entry.
        return localDataSource.getAuthyApp(serialId)?.let {
            ExistingAuthyApp(it, it.assetData.getLogoImage(context))
        }
    }

    override fun hideApp(serialId: Long) {
        localDataSource.hideAuthyApp(serialId)
    }

    override suspend fun syncApps() = withContext(backgroundDispatcher) {
        networkDataSource.syncApps()
    }

    override suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp =
        withContext(backgroundDispatcher) {
            // Keeps only the app's serial id, its sync value and whether the add was a new
            // registration.
            networkDataSource.addApp(authyAppJWT).let {
                return@withContext AddedAuthyApp(
                    it.app.serialId,
                    it.app.sync,
                    it.newRegistration
                )
            }
        }

    override suspend fun reportApp(
        serialId: Long,
        reasons: List<String>,
        otherReason: String
    ): ServerMessage {
        return withContext(backgroundDispatcher) {
            networkDataSource.reportApp(serialId, reasons, otherReason)
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike the network methods.
     */
    override fun setAppReportedDate(serialId: Long, date: Long) {
        localDataSource.setAppReportedDate(serialId, date)
    }
}
