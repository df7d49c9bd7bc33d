/*
 * Creates the AuthenticationLogTokenStorage from a Context through ModelsModule. The token manager
 * factory above consumes this storage. Each get() resolves the context again and calls the module,
 * keeping nothing here. The static method does the same for a caller that already has a Context.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvAnalyticsTokenStorageFactory implements Factory<AuthenticationLogTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsTokenStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticationLogTokenStorage get() {
    // Because the context is fetched per call, the factory holds no Context itself, only the
    // provider.
    return provAnalyticsTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsTokenStorageFactory(module, contextProvider);
  }

  public static AuthenticationLogTokenStorage provAnalyticsTokenStorage(
      ModelsModule instance, Context context) {
    // A null storage from the module fails here with NullPointerException rather than reaching the
    // token manager.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsTokenStorage(context));
  }
}
