/*
 * Adds the build's api_key query parameter to each outgoing OkHttp request, then passes the
 * request down the chain. Subclasses override completeRequest and then call it, so their
 * parameters come before api_key.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.authy.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that appends the api_key query parameter to every call, when the build provides
 * a key.
 */
public class ApiKeyRequestInterceptor implements Interceptor {

    protected final Context context;
    private final String apiKey;

    public ApiKeyRequestInterceptor(Context context) {
        this.context = context;
        this.apiKey = BuildConfig.SDK_API_KEY;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(completeRequest(chain.request()));
    }

    protected Request completeRequest(Request request) {
        // A null or empty key leaves the request unchanged.
        if (TextUtils.isEmpty(apiKey)) return request;
        // Both the URL and the request are rebuilt because OkHttp requests are immutable.
        return request.newBuilder()
                      .url(request.url().newBuilder().addQueryParameter("api_key", apiKey).build())
                      .build();
    }
}
