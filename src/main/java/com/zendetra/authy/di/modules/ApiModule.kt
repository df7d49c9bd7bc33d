/*
 * Builds the network stack as a chain. The OkHttpClient gets an error interceptor, the
 * ApiContainer is built from the client and the context, and each API interface is read off that
 * container. All seven methods are @Singleton, and the class and its methods are open, so a
 * subclass module can replace any binding.
 */
package com.zendetra.authy.di.modules

import android.content.Context
import com.zendetra.authy.api.ApiContainer
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.api.apis.AssetsApi
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.apis.RegistrationApi
import com.zendetra.authy.api.apis.SyncApi
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.AuthyErrorHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * One OkHttpClient and one ApiContainer for the whole app; each API comes from the container.
 */
@Module
open class ApiModule {

    /**
     * AuthyErrorHandler fails every call made while offline with NetworkErrorException.
     */
    @Provides
    @Singleton
    open fun providesOkHttpClient(context: Context): OkHttpClient =
        setupOkHttpClient(context)
            .addInterceptor(AuthyErrorHandler(context))
            .build()

    /**
     * Depends on the singleton OkHttpClient, so the graph builds the client with its interceptor
     * before it creates the container.
     */
    @Provides
    @Singleton
    open fun providesApiContainer(context: Context, okHttpClient: OkHttpClient): ApiContainer =
        ApiContainer(context, okHttpClient)

    /**
     * This API provider and the ones below only read a container property. Singleton scope fixes
     * the value the graph hands out, even if the property were to return a new object on each
     * read.
     */
    @Provides
    @Singleton
    open fun providesAppsApi(apiContainer: ApiContainer): AppsApi = apiContainer.appsApi

    @Provides
    @Singleton
    open fun providesDevicesApi(apiContainer: ApiContainer): DevicesApi = apiContainer.devicesApi

    @Provides
    @Singleton
    open fun providesRegistrationApi(apiContainer: ApiContainer): RegistrationApi =
        apiContainer.registrationApi

    @Provides
    @Singleton
    open fun providesAccountApi(apiContainer: ApiContainer): AccountApi = apiContainer.accountApi

    @Provides
    @Singleton
    open fun providesSyncApi(apiContainer: ApiContainer): SyncApi = apiContainer.syncApi

    @Provides
    @Singleton
    open fun providesAssetsApi(apiContainer: ApiContainer): AssetsApi = apiContainer.assetsApi
}
