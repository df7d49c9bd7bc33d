/*
 * Supplies the ConfigLoader interface by taking a ConcreteConfigLoader from configLoaderProvider
 * and passing it through the module's providesConfigLoader.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ConfigModule; each get() calls the module method again.
 */
public final class ConfigModule_ProvidesConfigLoaderFactory implements Factory<ConfigLoader> {
  private final ConfigModule module;

  private final Provider<ConcreteConfigLoader> configLoaderProvider;

  public ConfigModule_ProvidesConfigLoaderFactory(
      ConfigModule module, Provider<ConcreteConfigLoader> configLoaderProvider) {
    this.module = module;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public ConfigLoader get() {
    // The concrete loader is requested on each get(); a single shared loader exists only if that
    // provider returns the same object each time.
    return providesConfigLoader(module, configLoaderProvider.get());
  }

  public static ConfigModule_ProvidesConfigLoaderFactory create(
      ConfigModule module, Provider<ConcreteConfigLoader> configLoaderProvider) {
    return new ConfigModule_ProvidesConfigLoaderFactory(module, configLoaderProvider);
  }

  public static ConfigLoader providesConfigLoader(
      ConfigModule instance, ConcreteConfigLoader configLoader) {
    // A null from the module method ends here with a NullPointerException rather than reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigLoader(configLoader));
  }
}
