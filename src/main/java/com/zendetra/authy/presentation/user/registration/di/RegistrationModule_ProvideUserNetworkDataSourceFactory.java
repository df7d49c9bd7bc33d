/*
 * Turns a UserRegistrationApi into a UserRegistrationNetworkDataSource through RegistrationModule.
 * It takes the same API type that provideRegistrationApi produces, so it is the step between the
 * API and the repository. get() resolves the API from its provider, and the static method takes an
 * API the caller already has.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for RegistrationModule; each get() calls the module method again.
 */
public final class RegistrationModule_ProvideUserNetworkDataSourceFactory implements Factory<UserRegistrationNetworkDataSource> {
  private final Provider<UserRegistrationApi> userRegistrationApiProvider;

  public RegistrationModule_ProvideUserNetworkDataSourceFactory(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    this.userRegistrationApiProvider = userRegistrationApiProvider;
  }

  @Override
  public UserRegistrationNetworkDataSource get() {
    // The API provider is called on every get(), so a new API object arrives each time unless that
    // provider caches.
    return provideUserNetworkDataSource(userRegistrationApiProvider.get());
  }

  public static RegistrationModule_ProvideUserNetworkDataSourceFactory create(
      Provider<UserRegistrationApi> userRegistrationApiProvider) {
    return new RegistrationModule_ProvideUserNetworkDataSourceFactory(userRegistrationApiProvider);
  }

  public static UserRegistrationNetworkDataSource provideUserNetworkDataSource(
      UserRegistrationApi userRegistrationApi) {
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideUserNetworkDataSource(userRegistrationApi));
  }
}
