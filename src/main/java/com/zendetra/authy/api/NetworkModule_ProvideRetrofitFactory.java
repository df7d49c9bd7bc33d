/*
 * Supplies a Retrofit instance to Dagger by calling NetworkModule.INSTANCE.provideRetrofit with a
 * Context taken from the injected provider. Nothing is cached here: each get() fetches the Context
 * and calls the module again. The static provideRetrofit lets callers that already hold a Context
 * skip the provider.
 */
package com.zendetra.authy.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    public NetworkModule_ProvideRetrofitFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(this.contextProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(Provider<Context> provider) {
        return new NetworkModule_ProvideRetrofitFactory(provider);
    }

    public static Retrofit provideRetrofit(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null Retrofit is never handed on.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(context));
    }
}
