/*
 * Dagger provision factory that produces the TokensConfig ModelsModule makes from a Context. get()
 * obtains the Context and forwards it with the module to the static providesTokensConfig, and
 * create() builds the factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesTokensConfigFactory implements Factory<TokensConfig> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesTokensConfigFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokensConfig get() {
    // The Context provider is queried on each call, so the binding behind it decides whether the
    // same Context comes back.
    return providesTokensConfig(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesTokensConfigFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesTokensConfigFactory(module, contextProvider);
  }

  public static TokensConfig providesTokensConfig(ModelsModule instance, Context context) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTokensConfig(context));
  }
}
