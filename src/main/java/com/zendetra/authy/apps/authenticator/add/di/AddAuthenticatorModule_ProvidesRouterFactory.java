/*
 * Supplies the add-account screens with their router by calling the module's providesRouter, which
 * needs no other dependency.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for AddAuthenticatorModule; each get() calls the module method again.
 */
public final class AddAuthenticatorModule_ProvidesRouterFactory implements Factory<AddAuthenticatorRouterContract> {
  private final AddAuthenticatorModule module;

  public AddAuthenticatorModule_ProvidesRouterFactory(AddAuthenticatorModule module) {
    this.module = module;
  }

  @Override
  public AddAuthenticatorRouterContract get() {
    return providesRouter(module);
  }

  /**
   * Equivalent to the constructor; the module instance is kept and reused for every get().
   */
  public static AddAuthenticatorModule_ProvidesRouterFactory create(AddAuthenticatorModule module) {
    return new AddAuthenticatorModule_ProvidesRouterFactory(module);
  }

  public static AddAuthenticatorRouterContract providesRouter(AddAuthenticatorModule instance) {
    // If the module method returns null, this throws a NullPointerException instead of passing
    // null to the injected field.
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
