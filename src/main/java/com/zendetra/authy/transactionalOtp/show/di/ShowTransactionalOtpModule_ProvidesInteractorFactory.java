/*
 * Dagger factory for the detail screen's Interactor contract. Each get() takes a
 * ShowTransactionDetailInteractor from its provider and passes it to
 * ShowTransactionalOtpModule.providesInteractor, returning the result as the contract type. Only
 * the module and the provider are stored, never a result.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ShowTransactionalOtpModule; each get() calls the module method again.
 */
public final class ShowTransactionalOtpModule_ProvidesInteractorFactory implements Factory<ShowTransactionDetailContracts.Interactor> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider;

  public ShowTransactionalOtpModule_ProvidesInteractorFactory(
      ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    this.module = module;
    this.showTransactionDetailInteractorProvider = showTransactionDetailInteractorProvider;
  }

  @Override
  public ShowTransactionDetailContracts.Interactor get() {
    // The provider is called first, so the concrete interactor exists before the module method
    // runs.
    return providesInteractor(module, showTransactionDetailInteractorProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesInteractorFactory create(
      ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailInteractor> showTransactionDetailInteractorProvider) {
    return new ShowTransactionalOtpModule_ProvidesInteractorFactory(module, showTransactionDetailInteractorProvider);
  }

  /**
   * Static, so the module method can be called with an interactor already in hand, without a
   * factory.
   */
  public static ShowTransactionDetailContracts.Interactor providesInteractor(
      ShowTransactionalOtpModule instance,
      ShowTransactionDetailInteractor showTransactionDetailInteractor) {
    // A null from the module method ends in a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(showTransactionDetailInteractor));
  }
}
