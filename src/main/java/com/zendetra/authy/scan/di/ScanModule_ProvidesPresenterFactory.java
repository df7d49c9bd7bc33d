/*
 * Exposes ScanModule's providesPresenter method as a Dagger Factory for ScanPresenter. The module
 * instance is held directly, while the interactor, router and analytics controller come from
 * providers that get queries on every call. The static providesPresenter then calls the module
 * method and passes its result through Preconditions.checkNotNullFromProvides. If the module
 * returns null, that check throws a NullPointerException instead of letting the null be injected.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.presenter.ScanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesPresenterFactory implements Factory<ScanPresenter> {
  /**
   * Held as an instance rather than a Provider because its own providesPresenter method is called
   * on it each time.
   */
  private final ScanModule module;

  private final Provider<ScanContracts.Interactor> interactorProvider;

  private final Provider<ScanContracts.Router> routerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ScanModule_ProvidesPresenterFactory(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider, Provider<ScanContracts.Router> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ScanPresenter get() {
    // Nothing is cached here; whether each call yields a new presenter depends on
    // ScanModule.providesPresenter.
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), analyticsControllerProvider.get());
  }

  public static ScanModule_ProvidesPresenterFactory create(ScanModule module,
      Provider<ScanContracts.Interactor> interactorProvider, Provider<ScanContracts.Router> routerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ScanModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, analyticsControllerProvider);
  }

  public static ScanPresenter providesPresenter(ScanModule instance, ScanContracts.Interactor interactor,
      ScanContracts.Router router, AnalyticsController analyticsController) {
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, router, analyticsController));
  }
}
