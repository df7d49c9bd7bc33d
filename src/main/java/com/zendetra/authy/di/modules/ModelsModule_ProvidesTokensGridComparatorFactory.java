/*
 * Dagger provision factory for the TokensComparator that ModelsModule derives from a Context
 * through providesTokensGridComparator. get() resolves the Context and calls the static method of
 * the same name. Other callers can invoke that method with the module and Context in hand, and
 * create() builds the factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesTokensGridComparatorFactory implements Factory<TokensComparator> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensGridComparatorFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensComparator get() {
    return providesTokensGridComparator(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensGridComparatorFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesTokensGridComparatorFactory(module, contextProvider);
  }

  public static TokensComparator providesTokensGridComparator(ModelsModule instance, Context context) {
    // A null comparator from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensGridComparator(context));
  }
}
