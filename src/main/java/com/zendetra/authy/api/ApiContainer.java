/*
 * Builds each API interface once for a given OkHttpClient and hands them out through getters. The
 * constructor makes two APIs through their own Builder classes and four through create, which adds
 * CompleteParamsRequestInterceptor and a main-thread callback executor. The first container
 * constructed becomes the static instance. get returns that instance, or builds one through
 * ApiModule on the application context when none exists yet, so code outside the dependency graph
 * shares its APIs once the graph has made a container.
 */
package com.zendetra.authy.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.di.modules.ApiModule;

import okhttp3.OkHttpClient;

/**
 * Holds one instance of every API interface, all on the same OkHttpClient.
 */
public class ApiContainer {

    /**
     * Set at most once, by whichever constructor or get call comes first. Later containers still
     * work but are never returned by get.
     */
    private static ApiContainer instance;

    private final RegistrationApi registrationApi;
    private final AppsApi appsApi;
    private final DevicesApi devicesApi;
    private final AccountApi accountApi;
    private final SyncApi syncApi;
    private final AssetsApi assetsApi;

    public ApiContainer(Context context, OkHttpClient okHttpClient) {
        // These two APIs get whatever setup their own Builder classes apply, not the interceptor
        // and executor that create adds.
        registrationApi = new RegistrationApi.Builder(context, okHttpClient).create();
        appsApi = new AppsApi.Builder(context, okHttpClient).create();
        devicesApi = create(context, okHttpClient, DevicesApi.class);
        accountApi = create(context, okHttpClient, AccountApi.class);
        syncApi = create(context, okHttpClient, SyncApi.class);
        assetsApi = create(context, okHttpClient, AssetsApi.class);
        // This locks on the class, the same lock that the static synchronized get holds. So when
        // two constructors race, only the first becomes the instance, and the nested constructor
        // call inside get re-enters the lock without blocking.
        synchronized (ApiContainer.class) {
            if (instance == null) instance = this;
        }
    }

    /**
     * ApiBuilder.build yields a Retrofit with the interceptor and logging. newBuilder copies that
     * setup and only adds the executor before create makes the interface.
     */
    private static <T> T create(Context context, OkHttpClient okHttpClient, Class<T> api) {
        return new ApiBuilder(context, okHttpClient)
                .setRequestInterceptor(new CompleteParamsRequestInterceptor(context))
                .build()
                // Callbacks run on the main thread, as Retrofit runs them on Android.
                .newBuilder().callbackExecutor(ContextCompat.getMainExecutor(context)).build()
                .create(api);
    }

    /**
     * The first container made (by the DI graph as a rule), else a new one on a new client.
     */
    public static synchronized ApiContainer get(Context context) {
        if (instance == null) {
            // The application context is used so the container keeps no reference to an activity
            // that may be destroyed.
            Context appContext = context.getApplicationContext();
            ApiModule module = new ApiModule();
            instance = module.providesApiContainer(appContext, module.providesOkHttpClient(appContext));
        }
        return instance;
    }

    public RegistrationApi getRegistrationApi() {
        return registrationApi;
    }

    public AppsApi getAppsApi() {
        return appsApi;
    }

    public DevicesApi getDevicesApi() {
        return devicesApi;
    }

    public AccountApi getAccountApi() {
        return accountApi;
    }

    public SyncApi getSyncApi() {
        return syncApi;
    }

    public AssetsApi getAssetsApi() {
        return assetsApi;
    }
}
