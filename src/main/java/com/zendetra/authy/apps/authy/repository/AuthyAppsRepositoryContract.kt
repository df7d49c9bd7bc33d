/*
 * Contract that the DI module binds to the repository. @Throws marks addApp and reportApp as
 * throwing Exception, so Java callers see it as checked.
 */
package com.zendetra.authy.apps.authy.repository

import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.scan.entity.AuthyAppJWT

interface AuthyAppsRepositoryContract {
    /**
     * Null means no stored app has this serial id.
     */
    fun getApp(serialId: Long): AuthyApp?

    fun hideApp(serialId: Long)

    suspend fun syncApps()

    @Throws(Exception::class)
    suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp

    @Throws(Exception::class)
    suspend fun reportApp(serialId: Long, reasons: List<String>, otherReason: String): ServerMessage

    fun setAppReportedDate(serialId: Long, date: Long)
}
