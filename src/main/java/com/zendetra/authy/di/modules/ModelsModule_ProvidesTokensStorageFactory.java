/*
 * Dagger provision factory giving the TokensStorage that ModelsModule builds from a Context. get()
 * fetches the Context and passes it with the module to the static providesTokensStorage, and
 * create() wraps the module and Context provider in a new factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.TokensStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesTokensStorageFactory implements Factory<TokensStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensStorage get() {
    return providesTokensStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesTokensStorageFactory(module, contextProvider);
  }

  public static TokensStorage providesTokensStorage(ModelsModule instance, Context context) {
    // If the module returns null, this throws NullPointerException, so every injected
    // TokensStorage is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensStorage(context));
  }
}
