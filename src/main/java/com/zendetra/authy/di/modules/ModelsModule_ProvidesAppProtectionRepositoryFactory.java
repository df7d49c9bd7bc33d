/*
 * Supplies AppProtectionRepository by taking a Context from its provider and passing it to the
 * module's providesAppProtectionRepository method. Both references are final fields set once in
 * the constructor, and get reads them without changing any state.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.repository.AppProtectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAppProtectionRepositoryFactory implements Factory<AppProtectionRepository> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAppProtectionRepositoryFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppProtectionRepository get() {
    // The Context is resolved per request, and the caller receives whatever the module returns for
    // it.
    return providesAppProtectionRepository(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAppProtectionRepositoryFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAppProtectionRepositoryFactory(module, contextProvider);
  }

  public static AppProtectionRepository providesAppProtectionRepository(
      ModelsModule instance, Context context) {
    // A null repository is rejected with NullPointerException before it reaches any injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesAppProtectionRepository(context));
  }
}
