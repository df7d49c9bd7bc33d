/*
 * Dagger factory that builds a ScanTransactionPayloadPresenter by passing an interactor, a router
 * and an analytics controller, each taken from its Provider, to
 * ScanTransactionPayloadModule.providesPresenter. The instance form resolves the providers on each
 * get(), while the static providesPresenter lets callers that already hold the three dependencies
 * use the module directly.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesPresenterFactory implements Factory<ScanTransactionPayloadPresenter> {
  private final ScanTransactionPayloadModule module;

  private final Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider;

  private final Provider<ScanTransactionPayloadContracts.Router> routerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanTransactionPayloadModule_ProvidesPresenterFactory(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider, Provider<ScanTransactionPayloadContracts.Router> routerProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanTransactionPayloadPresenter get() {
    // Every call reads all three providers again and calls the module again; this factory keeps no
    // cached presenter, so any reuse depends on the module or the providers.
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), analyticsControllerProvider.get());
  }

  /**
   * Same result as the constructor; it only stores the module and providers and resolves nothing
   * until get().
   */
  public static ScanTransactionPayloadModule_ProvidesPresenterFactory create(ScanTransactionPayloadModule module, Provider<ScanTransactionPayloadContracts.Interactor> interactorProvider, Provider<ScanTransactionPayloadContracts.Router> routerProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanTransactionPayloadModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, analyticsControllerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
   * presenter obtained here is never null.
   */
  public static ScanTransactionPayloadPresenter providesPresenter(ScanTransactionPayloadModule instance, ScanTransactionPayloadContracts.Interactor interactor, ScanTransactionPayloadContracts.Router router, AnalyticsController analyticsController) {
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, router, analyticsController));
  }
}
