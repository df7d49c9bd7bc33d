/*
 * Creates ReportTokenInteractor objects for Dagger from three providers: a coroutine dispatcher,
 * the apps repository and a MovingFactor.Corrector. get pulls one value from each provider in that
 * order. It passes them to newInstance, which calls the interactor constructor in the same order.
 * Each get yields a new interactor.
 */
package com.zendetra.authy.report_token.interactor;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.models.movingFactor.MovingFactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReportTokenInteractor_Factory implements Factory<ReportTokenInteractor> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AuthyAppsRepository> authyAppsRepositoryProvider;

  /**
   * Supplies a MovingFactor.Corrector, although the field and the interactor parameter are named
   * movingFactor.
   */
  private final Provider<MovingFactor.Corrector> movingFactorProvider;

  public ReportTokenInteractor_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthyAppsRepository> authyAppsRepositoryProvider,
      Provider<MovingFactor.Corrector> movingFactorProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.authyAppsRepositoryProvider = authyAppsRepositoryProvider;
    this.movingFactorProvider = movingFactorProvider;
  }

  @Override
  public ReportTokenInteractor get() {
    return newInstance(mainDispatcherProvider.get(), authyAppsRepositoryProvider.get(), movingFactorProvider.get());
  }

  public static ReportTokenInteractor_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthyAppsRepository> authyAppsRepositoryProvider,
      Provider<MovingFactor.Corrector> movingFactorProvider) {
    return new ReportTokenInteractor_Factory(mainDispatcherProvider, authyAppsRepositoryProvider, movingFactorProvider);
  }

  /**
   * Parameter order must match the interactor constructor. The dispatcher, repository and
   * corrector are passed through as given.
   */
  public static ReportTokenInteractor newInstance(CoroutineDispatcher mainDispatcher,
      AuthyAppsRepository authyAppsRepository, MovingFactor.Corrector movingFactor) {
    return new ReportTokenInteractor(mainDispatcher, authyAppsRepository, movingFactor);
  }
}
