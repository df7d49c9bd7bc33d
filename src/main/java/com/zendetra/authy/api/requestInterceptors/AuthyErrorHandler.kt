/*
 * OkHttp interceptor that checks connectivity before every request and throws
 * NetworkErrorException when offline, so no request goes out; otherwise the request passes through
 * unchanged.
 */
package com.zendetra.authy.api.requestInterceptors

import android.content.Context
import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException
import okhttp3.Interceptor
import okhttp3.Response

class AuthyErrorHandler constructor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!NetworkHelper.isOnline(context)) {
            throw NetworkErrorException()
        }
        return chain.proceed(request);
    }

}
