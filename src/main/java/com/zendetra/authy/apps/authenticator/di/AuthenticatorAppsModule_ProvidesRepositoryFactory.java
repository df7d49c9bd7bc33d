/*
 * Supplies AuthenticatorAppsRepositoryContract by taking a concrete AuthenticatorAppsRepository
 * from repositoryProvider and passing it through the module's providesRepository. get() uses the
 * static providesRepository, so both paths apply the same null check.
 */
package com.zendetra.authy.apps.authenticator.di;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AuthenticatorAppsModule; each get() calls the module method again.
 */
public final class AuthenticatorAppsModule_ProvidesRepositoryFactory implements Factory<AuthenticatorAppsRepositoryContract> {
  private final AuthenticatorAppsModule module;

  private final Provider<AuthenticatorAppsRepository> repositoryProvider;

  public AuthenticatorAppsModule_ProvidesRepositoryFactory(
      AuthenticatorAppsModule module, Provider<AuthenticatorAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthenticatorAppsRepositoryContract get() {
    // The concrete repository is requested on each get(); whether callers share one repository
    // depends on that provider's binding, not on this factory.
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthenticatorAppsModule_ProvidesRepositoryFactory create(
      AuthenticatorAppsModule module, Provider<AuthenticatorAppsRepository> repositoryProvider) {
    return new AuthenticatorAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  public static AuthenticatorAppsRepositoryContract providesRepository(
      AuthenticatorAppsModule instance, AuthenticatorAppsRepository repository) {
    // Throws a NullPointerException if the module method returns null, so injected fields never
    // receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesRepository(repository));
  }
}
