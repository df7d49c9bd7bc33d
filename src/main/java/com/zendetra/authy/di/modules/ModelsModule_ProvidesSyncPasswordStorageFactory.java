/*
 * Dagger provision factory yielding the SyncPasswordStorage that ModelsModule creates from a
 * Context. get() draws the Context and delegates to the static providesSyncPasswordStorage, and
 * create() builds the factory from the module and Context provider.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.SyncPasswordStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesSyncPasswordStorageFactory implements Factory<SyncPasswordStorage> {
  private final ModelsModule module;

  // Asked for a Context on every get(), since the factory keeps none of its own.
  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesSyncPasswordStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncPasswordStorage get() {
    return providesSyncPasswordStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesSyncPasswordStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesSyncPasswordStorageFactory(module, contextProvider);
  }

  public static SyncPasswordStorage providesSyncPasswordStorage(
      ModelsModule instance, Context context) {
    // Fails with NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSyncPasswordStorage(context));
  }
}
