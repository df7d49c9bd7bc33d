package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.BuildConfig;

import okhttp3.Request;

/**
 * Completes the calls of a registered device: the app flavour (device_app) and the api_key.
 */
public class CompleteParamsRequestInterceptor extends ApiKeyRequestInterceptor {

    public CompleteParamsRequestInterceptor(Context context) {
        super(context);
    }

    @Override protected Request completeRequest(Request request) {
        Request withDeviceApp = request.newBuilder()
                .url(request.url().newBuilder().addQueryParameter("device_app", BuildConfig.DEVICE_APP).build())
                .build();
        return super.completeRequest(withDeviceApp);
    }
}
