/*
 * Supplies AuthyAppsRepositoryContract by passing a concrete AuthyAppsRepository from
 * repositoryProvider through the module's providesRepository.
 */
package com.zendetra.authy.apps.authy.di;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AuthyAppsModule; each get() calls the module method again.
 */
public final class AuthyAppsModule_ProvidesRepositoryFactory implements Factory<AuthyAppsRepositoryContract> {
  private final AuthyAppsModule module;

  private final Provider<AuthyAppsRepository> repositoryProvider;

  public AuthyAppsModule_ProvidesRepositoryFactory(
      AuthyAppsModule module, Provider<AuthyAppsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthyAppsRepositoryContract get() {
    // The provider is asked again on every get(), so whether one repository is shared depends on
    // that provider's binding.
    return providesRepository(module, repositoryProvider.get());
  }

  public static AuthyAppsModule_ProvidesRepositoryFactory create(
      AuthyAppsModule module, Provider<AuthyAppsRepository> repositoryProvider) {
    // Equivalent to the constructor; the module is kept and used for every later get().
    return new AuthyAppsModule_ProvidesRepositoryFactory(module, repositoryProvider);
  }

  public static AuthyAppsRepositoryContract providesRepository(
      AuthyAppsModule instance, AuthyAppsRepository repository) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesRepository(repository));
  }
}
