/*
 * Dagger factory for the scan screen's Interactor contract. Each get() takes a
 * ScanTransactionPayloadInteractor from its provider and passes it to
 * ScanTransactionPayloadModule.providesInteractor, which returns it as the contract type. The
 * factory stores only the module and the provider, never a result.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ScanTransactionPayloadModule; each get() calls the module method again.
 */
public final class ScanTransactionPayloadModule_ProvidesInteractorFactory implements Factory<ScanTransactionPayloadContracts.Interactor> {
  private final ScanTransactionPayloadModule module;

  private final Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider;

  public ScanTransactionPayloadModule_ProvidesInteractorFactory(
      ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    this.module = module;
    this.scanTransactionPayloadInteractorProvider = scanTransactionPayloadInteractorProvider;
  }

  @Override
  public ScanTransactionPayloadContracts.Interactor get() {
    // The provider is asked first, so the concrete interactor exists before the module method
    // runs.
    return providesInteractor(module, scanTransactionPayloadInteractorProvider.get());
  }

  /**
   * Same as the constructor, in a static form that a component can call with its providers.
   */
  public static ScanTransactionPayloadModule_ProvidesInteractorFactory create(
      ScanTransactionPayloadModule module,
      Provider<ScanTransactionPayloadInteractor> scanTransactionPayloadInteractorProvider) {
    return new ScanTransactionPayloadModule_ProvidesInteractorFactory(module, scanTransactionPayloadInteractorProvider);
  }

  /**
   * Static, so the module method can be called with an interactor already in hand and no factory
   * instance.
   */
  public static ScanTransactionPayloadContracts.Interactor providesInteractor(
      ScanTransactionPayloadModule instance,
      ScanTransactionPayloadInteractor scanTransactionPayloadInteractor) {
    // A null from the module method is not passed on: checkNotNullFromProvides throws a
    // NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(scanTransactionPayloadInteractor));
  }
}
