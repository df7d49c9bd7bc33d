/*
 * Fetches an app config from ConfigApi and turns request and parse failures into null, with one
 * delayed second attempt when the first attempt gives nothing. downloadConfig drives the flow:
 * getConfigFromApi makes the call, loadResponse converts the response, and retry waits before
 * running both again. hasETagChanged separately checks an image URL with a conditional HEAD
 * request.
 */
package com.zendetra.authy.apps.config.datasource

import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.api.response.ConfigResponse
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Resolution
import com.zendetra.authy.apps.config.entity.getConfigFromResponse
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class ConfigApiDataSource @Inject constructor(
    private val configApi: ConfigApi,
    private val userIdProvider: UserIdProvider
) {

    /**
     * Example: a response that parses is returned at once; a failed one with retry_after = 5 leads
     * to a 5-second wait, then the second attempt's result is returned even if it is null.
     */
    suspend fun downloadConfig(resolution: Resolution, logo: String? = null, originalName: String? = null): AppConfig? {
        val configJson = getConfigFromApi(resolution, logo, originalName)
        val config = loadResponse(configJson)
        if (config != null) {
            return config
        }
        // A null response or a missing retry_after falls back to a one-second wait.
        val retryAfter = configJson?.retry_after ?: 1L
        // times keeps its default of 1, so retry makes exactly one more download and never
        // consults shouldRetry.
        return retry(delayInSeconds = retryAfter, shouldRetry = { config: AppConfig? -> config == null }) {
            loadResponse(getConfigFromApi(resolution, logo, originalName))
        }
    }

    internal suspend fun getConfigFromApi(resolution: Resolution, logo: String? = null, originalName: String? = null): ConfigResponse? {
        return try {
            configApi.generateConfig(
                userId = userIdProvider.id,
                resolution = resolution.name,
                logo = logo,
                originalName = originalName,
                platform = "android"
            )
        } catch (e: Exception) {
            // Any exception thrown by the API call is logged and becomes null, which
            // downloadConfig treats as a reason to retry.
            Log.logException(e)
            null
        }
    }

    @Suppress("RedundantNullableReturnType")
    internal fun loadResponse(configJson: ConfigResponse?): AppConfig? {
        if (configJson == null) {
            return null
        } else {
            return try {
                getConfigFromResponse(configJson)
            } catch (e: Exception) {
                // A parse failure is logged only when the response has no retry_after, and null is
                // returned in both cases.
                if (configJson.retry_after == null) {
                    Log.logException(e)
                }
                null
            }
        }
    }

    // Waits before the first attempt and between attempts; the last attempt's result is returned as is.
    private suspend fun <T> retry(times: Int = 1, delayInSeconds: Long = 1L, shouldRetry: (T) -> Boolean = { it == null }, download: suspend () -> T): T {
        delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        repeat(times - 1) {
            val response = download()
            if (!shouldRetry(response)) {
                return response
            }
            delay(TimeUnit.SECONDS.toMillis(delayInSeconds))
        }
        return download()
    }

    suspend fun hasETagChanged(imageURL: URL, eTag: String): Boolean = coroutineScope {
        var hasChanged = false
        var httpURLConnection: HttpURLConnection? = null
        try {
            httpURLConnection = imageURL.openConnection() as HttpURLConnection
            httpURLConnection?.apply {
                requestMethod = "HEAD"
                setRequestProperty("If-None-Match", eTag)
                connect()
            }
            // Only a 200 counts as changed, so a 304, any other code or an exception leaves the
            // result false.
            hasChanged = httpURLConnection?.responseCode == 200
        }
        catch (e: Exception) {
            Log.logException(e)
        }
        finally {
            // Runs on every path, so the connection is released even after a failure.
            httpURLConnection?.disconnect()
        }

        return@coroutineScope hasChanged
    }

}
