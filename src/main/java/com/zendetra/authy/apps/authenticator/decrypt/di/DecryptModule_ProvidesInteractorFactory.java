/*
 * Supplies the decrypt screen with its interactor contract. get() takes a concrete
 * DecryptInteractor from interactorProvider and passes it through the module's providesInteractor,
 * whose result becomes the contract.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di;

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for DecryptModule; each get() calls the module method again.
 */
public final class DecryptModule_ProvidesInteractorFactory implements Factory<DecryptInteractorContract> {
  private final DecryptModule module;

  private final Provider<DecryptInteractor> interactorProvider;

  public DecryptModule_ProvidesInteractorFactory(
      DecryptModule module, Provider<DecryptInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DecryptInteractorContract get() {
    // The provider is asked again on each get(), so whether the concrete interactor is shared
    // follows that provider's binding.
    return providesInteractor(module, interactorProvider.get());
  }

  public static DecryptModule_ProvidesInteractorFactory create(
      DecryptModule module, Provider<DecryptInteractor> interactorProvider) {
    // Equivalent to the constructor; the module instance is kept for every later get().
    return new DecryptModule_ProvidesInteractorFactory(module, interactorProvider);
  }

  public static DecryptInteractorContract providesInteractor(
      DecryptModule instance, DecryptInteractor interactor) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(interactor));
  }
}
