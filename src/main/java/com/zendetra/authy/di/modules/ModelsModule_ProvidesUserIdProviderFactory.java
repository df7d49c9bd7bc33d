/*
 * Dagger provision factory for the UserIdProvider that ModelsModule creates from a Context. get()
 * resolves the Context and delegates to the static providesUserIdProvider, and create() builds the
 * factory from the module and Context provider.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesUserIdProviderFactory implements Factory<UserIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserIdProviderFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserIdProvider get() {
    // Hands over the provider object the module returns, not an id; reading the id is left to
    // whoever receives it.
    return providesUserIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserIdProviderFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserIdProviderFactory(module, contextProvider);
  }

  public static UserIdProvider providesUserIdProvider(ModelsModule instance, Context context) {
    // Null is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserIdProvider(context));
  }
}
