/*
 * Supplies ConfigLocalDataSource by passing a Gson and a Context to the module's
 * providesConfigLocalDatasource.
 */
package com.zendetra.authy.apps.config.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ConfigModule; each get() calls the module method again.
 */
public final class ConfigModule_ProvidesConfigLocalDatasourceFactory implements Factory<ConfigLocalDataSource> {
  private final ConfigModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameters are the module, then Gson, then Context, and create takes them in the same
   * order; because the two provider types differ, mixing them up would not compile.
   */
  public ConfigModule_ProvidesConfigLocalDatasourceFactory(
      ConfigModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigLocalDataSource get() {
    // Gson is fetched before Context, and both are requested again from their providers on every
    // get().
    return providesConfigLocalDatasource(module, gsonProvider.get(), contextProvider.get());
  }

  public static ConfigModule_ProvidesConfigLocalDatasourceFactory create(
      ConfigModule module, Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    return new ConfigModule_ProvidesConfigLocalDatasourceFactory(module, gsonProvider, contextProvider);
  }

  public static ConfigLocalDataSource providesConfigLocalDatasource(
      ConfigModule instance, Gson gson, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigLocalDatasource(gson, context));
  }
}
