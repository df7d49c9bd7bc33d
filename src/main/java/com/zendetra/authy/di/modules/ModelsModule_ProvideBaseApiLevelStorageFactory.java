/*
 * Builds BaseApiLevelStorage from a Context through ModelsModule. It follows the same pattern as
 * the other ModelsModule storage factories: resolve the context, call the module, check for null.
 * Nothing is cached between calls.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.BaseApiLevelStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideBaseApiLevelStorageFactory implements Factory<BaseApiLevelStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideBaseApiLevelStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseApiLevelStorage get() {
    // The context is resolved at call time and passed straight to the module method.
    return provideBaseApiLevelStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideBaseApiLevelStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideBaseApiLevelStorageFactory(module, contextProvider);
  }

  public static BaseApiLevelStorage provideBaseApiLevelStorage(ModelsModule instance, Context context) {
    // A null BaseApiLevelStorage from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseApiLevelStorage(context));
  }
}
