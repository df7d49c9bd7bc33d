/*
 * Provides AuthyDataVersionStorage by resolving a Context and passing it to ModelsModule. The
 * class stores only the module and the context provider, so each get() repeats the lookup and the
 * module call. create wraps the constructor for wiring code.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AuthyDataVersionStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideAuthyDataVersionStorageFactory implements Factory<AuthyDataVersionStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideAuthyDataVersionStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyDataVersionStorage get() {
    // The context provider is consulted on every call, not once at construction.
    return provideAuthyDataVersionStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideAuthyDataVersionStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideAuthyDataVersionStorageFactory(module, contextProvider);
  }

  public static AuthyDataVersionStorage provideAuthyDataVersionStorage(
      ModelsModule instance, Context context) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so injected
    // code never receives a null storage.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthyDataVersionStorage(context));
  }
}
