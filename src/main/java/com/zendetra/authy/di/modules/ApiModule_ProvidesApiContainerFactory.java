/*
 * Creates the ApiContainer from two inputs, a Context and an OkHttpClient, each drawn from its own
 * provider. The client provider is the path by which the interceptor configured in ApiModule
 * reaches the container. The static method lets callers build a container from values they already
 * hold.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provision factory for ApiModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ApiModule_ProvidesApiContainerFactory implements Factory<ApiContainer> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiContainerFactory(
      ApiModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiContainer get() {
    // Arguments are evaluated left to right, so the context is resolved before the OkHttpClient.
    // The module receives both together.
    return providesApiContainer(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiContainerFactory create(
      ApiModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesApiContainerFactory(module, contextProvider, okHttpClientProvider);
  }

  public static ApiContainer providesApiContainer(
      ApiModule instance, Context context, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException if ApiModule returns null, so a
    // container is never null downstream.
    return Preconditions.checkNotNullFromProvides(instance.providesApiContainer(context, okHttpClient));
  }
}
