/*
 * Wraps a UserRegistrationNetworkDataSource into a UserRegistrationRepository via
 * RegistrationModule. This is the last link in the type chain Context and OkHttpClient, API, data
 * source, repository among these module factories. The constructor and create() only store the
 * provider, and nothing is resolved until get().
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for RegistrationModule; each get() calls the module method again.
 */
public final class RegistrationModule_ProvideUserRepositoryFactory implements Factory<UserRegistrationRepository> {
  private final Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider;

  public RegistrationModule_ProvideUserRepositoryFactory(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider) {
    this.userRegistrationNetworkDataSourceProvider = userRegistrationNetworkDataSourceProvider;
  }

  @Override
  public UserRegistrationRepository get() {
    // No repository is kept here, so keeping a single repository is left to whatever wraps this
    // factory.
    return provideUserRepository(userRegistrationNetworkDataSourceProvider.get());
  }

  public static RegistrationModule_ProvideUserRepositoryFactory create(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider) {
    return new RegistrationModule_ProvideUserRepositoryFactory(userRegistrationNetworkDataSourceProvider);
  }

  public static UserRegistrationRepository provideUserRepository(
      UserRegistrationNetworkDataSource userRegistrationNetworkDataSource) {
    // checkNotNullFromProvides turns a null repository from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideUserRepository(userRegistrationNetworkDataSource));
  }
}
