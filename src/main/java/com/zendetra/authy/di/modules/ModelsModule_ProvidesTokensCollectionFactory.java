/*
 * Dagger provision factory that builds a TokensCollection from a ModelsModule, a Context and a
 * LockManager. get() resolves both providers and calls the static providesTokensCollection, which
 * any caller holding the three values can also use directly. create() constructs the factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesTokensCollectionFactory implements Factory<TokensCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LockManager> lockManagerProvider;

  public ModelsModule_ProvidesTokensCollectionFactory(
      ModelsModule module, Provider<Context> contextProvider,
      Provider<LockManager> lockManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public TokensCollection get() {
    // Context is resolved before LockManager, in argument order; if getting the LockManager fails,
    // the Context was already obtained but no collection is built.
    return providesTokensCollection(module, contextProvider.get(), lockManagerProvider.get());
  }

  public static ModelsModule_ProvidesTokensCollectionFactory create(
      ModelsModule module, Provider<Context> contextProvider,
      Provider<LockManager> lockManagerProvider) {
    return new ModelsModule_ProvidesTokensCollectionFactory(module, contextProvider, lockManagerProvider);
  }

  public static TokensCollection providesTokensCollection(
      ModelsModule instance, Context context, LockManager lockManager) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensCollection(context, lockManager));
  }
}
