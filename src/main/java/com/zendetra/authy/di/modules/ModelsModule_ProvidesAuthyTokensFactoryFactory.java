/*
 * Supplies AuthyTokensFactory by resolving a Context from its provider and passing it to the
 * module's providesAuthyTokensFactory method. The constructor and create keep references only, and
 * get performs the work through the static helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AuthyTokensFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAuthyTokensFactoryFactory implements Factory<AuthyTokensFactory> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthyTokensFactoryFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthyTokensFactory get() {
    // The Context is looked up at call time, so a failing Context provider surfaces here.
    return providesAuthyTokensFactory(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthyTokensFactoryFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthyTokensFactoryFactory(module, contextProvider);
  }

  public static AuthyTokensFactory providesAuthyTokensFactory(ModelsModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthyTokensFactory(context));
  }
}
