/*
 * Rewrites each OkHttp request that passes through it. It adds a device_app query parameter and
 * two device headers, then passes the result to the parent interceptor's completeRequest. The
 * finished request is then sent on down the chain.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.util.DeviceHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor that appends device related data to all network calls, and an api_key, if provided.
 */
public class RegistrationRequestInterceptor extends ApiKeyRequestInterceptor {

    /**
     * Read once, at construction, so every request through this interceptor carries the same
     * device id.
     */
    private final String deviceUUID;

    public RegistrationRequestInterceptor(Context context) {
        super(context);
        deviceUUID = DeviceHelper.getDeviceId(context);
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        Request requestWithApiKey = completeRequest(originalRequest);

        return chain.proceed(requestWithApiKey);
    }

    @Override protected Request completeRequest(Request request) {
        HttpUrl updatedURL = request.url().newBuilder()
                                    .addQueryParameter("device_app", "dell")
                                    .build();

        Request requestWithDeviceData =
                request.newBuilder()
                       .url(updatedURL)
                       .addHeader("X-Authy-Device-UUID", deviceUUID)
                       .addHeader("X-Authy-Device-App", "dell")
                       .build();

        // The device data is added first, so the parent's changes are applied on top of the
        // updated URL and headers.
        return super.completeRequest(requestWithDeviceData);
    }
}
