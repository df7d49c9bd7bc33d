/*
 * Supplies ConfigRepositoryContract by passing a concrete ConfigRepository from
 * configRepositoryProvider through the module's providesConfigRepository. get() uses the static
 * providesConfigRepository, so both paths apply the same null check.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ConfigModule; each get() calls the module method again.
 */
public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepositoryContract> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public ConfigModule_ProvidesConfigRepositoryFactory(
      ConfigModule module, Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ConfigRepositoryContract get() {
    // The concrete repository is requested on each get(); whether callers share one depends on
    // that provider's binding.
    return providesConfigRepository(module, configRepositoryProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(
      ConfigModule module, Provider<ConfigRepository> configRepositoryProvider) {
    // Equivalent to the constructor; the module is kept for every later get().
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, configRepositoryProvider);
  }

  public static ConfigRepositoryContract providesConfigRepository(
      ConfigModule instance, ConfigRepository configRepository) {
    // A null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(configRepository));
  }
}
