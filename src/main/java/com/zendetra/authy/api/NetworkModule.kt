/*
 * Dagger module that supplies one shared Retrofit instance. It is built on the client from
 * setupOkHttpClient, with error-handling, parameter-completion and logging interceptors added.
 */
package com.zendetra.authy.api

import android.content.Context
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.AuthyErrorHandler
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideRetrofit(context: Context): Retrofit {
        val okHttpClient = buildOkHttpClient(context)

        return Retrofit.Builder()
                .baseUrl(ApiBuilder.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
    }

    private fun buildOkHttpClient(context: Context): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The log level comes from ApiBuilder, so how much traffic is logged depends on that
        // setting.
        loggingInterceptor.level = ApiBuilder.getLogLevel()
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees requests after the two earlier interceptors have handled them.
        return setupOkHttpClient(context)
            .addInterceptor(AuthyErrorHandler(context))
            .addInterceptor(CompleteParamsRequestInterceptor(context))
            .addInterceptor(loggingInterceptor)
            .build()
    }
}
