/*
 * Builds a UserRegistrationApi by pulling a Context and an OkHttpClient from their providers and
 * passing both to RegistrationModule's provideRegistrationApi. get() resolves the providers, while
 * the static provideRegistrationApi lets a caller that already holds both values skip them.
 */
package com.zendetra.authy.presentation.user.registration.di;

import android.content.Context;

import com.zendetra.authy.api.apis.UserRegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provision factory for RegistrationModule; each get() calls the module method again.
 */
public final class RegistrationModule_ProvideRegistrationApiFactory implements Factory<UserRegistrationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RegistrationModule_ProvideRegistrationApiFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserRegistrationApi get() {
    // The context provider is resolved before the client, and both are fetched on each call, so
    // any caching lies in those providers.
    return provideRegistrationApi(contextProvider.get(), okHttpClientProvider.get());
  }

  public static RegistrationModule_ProvideRegistrationApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RegistrationModule_ProvideRegistrationApiFactory(contextProvider, okHttpClientProvider);
  }

  public static UserRegistrationApi provideRegistrationApi(Context context, OkHttpClient okHttpClient) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationApi(context, okHttpClient));
  }
}
