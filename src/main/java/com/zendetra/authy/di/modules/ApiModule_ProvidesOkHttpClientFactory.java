/*
 * Produces the OkHttpClient by passing a resolved Context to ApiModule. The module adds
 * AuthyErrorHandler and builds the client there. This class keeps no client, so calling get()
 * directly builds a new one each time.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches the context and runs the whole client build again.
    return providesOkHttpClient(module, contextProvider.get());
  }

  public static ApiModule_ProvidesOkHttpClientFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvidesOkHttpClientFactory(module, contextProvider);
  }

  public static OkHttpClient providesOkHttpClient(ApiModule instance, Context context) {
    // A null client from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(context));
  }
}
