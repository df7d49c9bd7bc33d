/*
 * Supplies PushTokenStorage by resolving a Context and passing it to the module's
 * providePushTokenStorage method. create is a static entry point equivalent to the constructor,
 * and both only keep references to the module and the Context provider.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.PushTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidePushTokenStorageFactory implements Factory<PushTokenStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidePushTokenStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenStorage get() {
    // The Context is resolved at request time, just before the module is called.
    return providePushTokenStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidePushTokenStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidePushTokenStorageFactory(module, contextProvider);
  }

  public static PushTokenStorage providePushTokenStorage(ModelsModule instance, Context context) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providePushTokenStorage(context));
  }
}
