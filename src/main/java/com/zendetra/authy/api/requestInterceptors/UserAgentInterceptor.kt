/*
 * OkHttp interceptor that copies each outgoing request with its User-Agent header set to the
 * constructor's string, replacing any existing value, and passes the copy down the chain.
 */
package com.zendetra.authy.api.requestInterceptors

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor constructor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestWithUserAgent = originalRequest
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
