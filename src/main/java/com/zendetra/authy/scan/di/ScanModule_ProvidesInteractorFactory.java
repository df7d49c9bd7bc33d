/*
 * Binds ScanContracts.Interactor. get pulls a ScanInteractor from its provider, hands it to
 * ScanModule.providesInteractor and returns the module's result after a null check. The static
 * create and providesInteractor expose the same steps without an instance.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.interactor.ScanInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ScanModule; each get() calls the module method again.
 */
public final class ScanModule_ProvidesInteractorFactory implements Factory<ScanContracts.Interactor> {
  private final ScanModule module;

  /**
   * ScanInteractor comes from its own binding, so its dependencies are resolved before the module
   * method runs.
   */
  private final Provider<ScanInteractor> scanInteractorProvider;

  public ScanModule_ProvidesInteractorFactory(
      ScanModule module, Provider<ScanInteractor> scanInteractorProvider) {
    this.module = module;
    this.scanInteractorProvider = scanInteractorProvider;
  }

  @Override
  public ScanContracts.Interactor get() {
    return providesInteractor(module, scanInteractorProvider.get());
  }

  public static ScanModule_ProvidesInteractorFactory create(
      ScanModule module, Provider<ScanInteractor> scanInteractorProvider) {
    return new ScanModule_ProvidesInteractorFactory(module, scanInteractorProvider);
  }

  public static ScanContracts.Interactor providesInteractor(
      ScanModule instance, ScanInteractor scanInteractor) {
    // A null from the module throws here, before it can reach the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(scanInteractor));
  }
}
