/*
 * Supplies AuthyAssetsManager by passing a Context from its provider to the module's
 * providesAssetsManager method. Construction only stores the module and the provider, so nothing
 * is resolved until get runs.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAssetsManagerFactory implements Factory<AuthyAssetsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAssetsManagerFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyAssetsManager get() {
    // Resolves the Context and builds the result through the static helper, which applies the null
    // check.
    return providesAssetsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAssetsManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAssetsManagerFactory(module, contextProvider);
  }

  public static AuthyAssetsManager providesAssetsManager(ModelsModule instance, Context context) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAssetsManager(context));
  }
}
