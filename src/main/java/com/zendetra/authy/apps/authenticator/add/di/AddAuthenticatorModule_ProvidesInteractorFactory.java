/*
 * Supplies the add-account screens with their interactor contract. get() first asks
 * interactorProvider for a concrete AddAuthenticatorInteractor, then passes it to the static
 * providesInteractor, which wraps the module call.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AddAuthenticatorModule; each get() calls the module method again.
 */
public final class AddAuthenticatorModule_ProvidesInteractorFactory implements Factory<AddAuthenticatorInteractorContract> {
  private final AddAuthenticatorModule module;

  private final Provider<AddAuthenticatorInteractor> interactorProvider;

  public AddAuthenticatorModule_ProvidesInteractorFactory(
      AddAuthenticatorModule module, Provider<AddAuthenticatorInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddAuthenticatorInteractorContract get() {
    // The provider is asked on every get(), so whether the concrete interactor is shared depends
    // on that provider's binding.
    return providesInteractor(module, interactorProvider.get());
  }

  public static AddAuthenticatorModule_ProvidesInteractorFactory create(
      AddAuthenticatorModule module, Provider<AddAuthenticatorInteractor> interactorProvider) {
    return new AddAuthenticatorModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  public static AddAuthenticatorInteractorContract providesInteractor(
      AddAuthenticatorModule instance, AddAuthenticatorInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null contract.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
