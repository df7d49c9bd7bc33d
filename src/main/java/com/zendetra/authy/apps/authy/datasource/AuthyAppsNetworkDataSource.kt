/*
 * Wraps the apps API to enroll the current user and device in an Authy app from a scanned JWT and
 * to report a token. It also asks the TokensCollection to synchronize Authy tokens. Exceptions
 * from the API calls are rethrown as whatever ExceptionHelper.create builds from them.
 */
package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.util.NetworkConnectionHelper
import javax.inject.Inject

class AuthyAppsNetworkDataSource @Inject constructor(
    val appsApi: AppsApi,
    val userIdProvider: UserIdProvider,
    val deviceIdProvider: DeviceIdProvider,
    val tokensCollection: TokensCollection,
    val networkConnectionHelper: NetworkConnectionHelper
) {

    /**
     * Call to server to add new app
     * @throws NetworkErrorException if no internet connection is available
     */
    suspend fun addApp(authyAppJWT: AuthyAppJWT): EnrollUserToAppResponse {
        // The connection is checked before the user and device ids are read, so an offline call
        // fails with NetworkErrorException without touching the API. reportApp makes no such
        // check.
        if (!networkConnectionHelper.isConnected()) {
            throw NetworkErrorException()
        }
        // These lookups sit outside the try, so their failures propagate unchanged rather than
        // passing through ExceptionHelper.
        val userId = userIdProvider.getId()
        val deviceId = deviceIdProvider.getDeviceId()
        val token = authyAppJWT.token
        try {
            return appsApi.enrollUserInAuthyApp(userId, deviceId, token)
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }

    fun syncApps() {
        // Both boolean flags are fixed here, so callers cannot choose other values.
        tokensCollection.synchronizeAuthyTokens(true, false)
    }

    suspend fun reportApp(authyId: Long, reasons: List<String>, otherReason: String): ServerMessage {
        try {
            // Unlike in addApp, the device id lookup is inside the try, so its failure is also
            // converted by ExceptionHelper.
            val deviceId = deviceIdProvider.getDeviceId()
            return appsApi.reportAuthyToken(deviceId, authyId, reasons, otherReason)
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }
}
