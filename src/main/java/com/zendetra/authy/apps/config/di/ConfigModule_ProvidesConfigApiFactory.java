/*
 * Supplies ConfigApi by passing a Context and an OkHttpClient to the module's providesConfigApi.
 * Both dependencies come from their providers on every get(). The static providesConfigApi applies
 * the same null check for callers that already hold both.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.zendetra.authy.apps.config.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provision factory for ConfigModule; each get() calls the module method again.
 */
public final class ConfigModule_ProvidesConfigApiFactory implements Factory<ConfigApi> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ConfigModule_ProvidesConfigApiFactory(
      ConfigModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConfigApi get() {
    // The Context is fetched before the client, and both arguments are fetched again on each
    // get(), so the returned ConfigApi is only as shared as the module method makes it.
    return providesConfigApi(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ConfigModule_ProvidesConfigApiFactory create(
      ConfigModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ConfigModule_ProvidesConfigApiFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ConfigApi providesConfigApi(
      ConfigModule instance, Context context, OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApi(context, okHttpClient));
  }
}
