/*
 * Supplies the decrypt screen with its router by calling the module's providesRouter, with no
 * other dependency.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.router.DecryptRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for DecryptModule; each get() calls the module method again.
 */
public final class DecryptModule_ProvidesRouterFactory implements Factory<DecryptRouterContract> {
  private final DecryptModule module;

  public DecryptModule_ProvidesRouterFactory(DecryptModule module) {
    this.module = module;
  }

  @Override
  public DecryptRouterContract get() {
    // Delegates to the static method so that both paths apply the same null check.
    return providesRouter(module);
  }

  public static DecryptModule_ProvidesRouterFactory create(DecryptModule module) {
    return new DecryptModule_ProvidesRouterFactory(module);
  }

  public static DecryptRouterContract providesRouter(DecryptModule instance) {
    // A null router from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
