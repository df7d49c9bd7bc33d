/*
 * Supplies AuthyDataProvider.Factory, the nested type declared in AuthyDataProvider, through the
 * module's no-argument providesAuthyDataProviderFactory method. The value injected is that nested
 * Factory type, not an AuthyDataProvider.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthyDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAuthyDataProviderFactoryFactory implements Factory<AuthyDataProvider.Factory> {
  private final ModelsModule module;

  public ModelsModule_ProvidesAuthyDataProviderFactoryFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public AuthyDataProvider.Factory get() {
    // Delegates to the static helper so that the null check is shared with direct callers.
    return providesAuthyDataProviderFactory(module);
  }

  public static ModelsModule_ProvidesAuthyDataProviderFactoryFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesAuthyDataProviderFactoryFactory(module);
  }

  public static AuthyDataProvider.Factory providesAuthyDataProviderFactory(ModelsModule instance) {
    // A null result becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthyDataProviderFactory());
  }
}
