/*
 * Supplies the report-token Interactor binding. get takes a ReportTokenInteractor from its
 * provider and passes it to ReportTokenModule.providesInteractor, then returns the module's result
 * after a null check. The static create and providesInteractor let a component build the factory
 * or call the module method without an instance.
 */
package com.zendetra.authy.report_token.di;

import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ReportTokenModule; each get() calls the module method again.
 */
public final class ReportTokenModule_ProvidesInteractorFactory implements Factory<ReportTokenContracts.Interactor> {
  private final ReportTokenModule module;

  /**
   * Read on each get, so whether the same ReportTokenInteractor comes back depends on how that
   * binding is scoped.
   */
  private final Provider<ReportTokenInteractor> reportTokenInteractorProvider;

  public ReportTokenModule_ProvidesInteractorFactory(
      ReportTokenModule module, Provider<ReportTokenInteractor> reportTokenInteractorProvider) {
    this.module = module;
    this.reportTokenInteractorProvider = reportTokenInteractorProvider;
  }

  @Override
  public ReportTokenContracts.Interactor get() {
    return providesInteractor(module, reportTokenInteractorProvider.get());
  }

  public static ReportTokenModule_ProvidesInteractorFactory create(
      ReportTokenModule module, Provider<ReportTokenInteractor> reportTokenInteractorProvider) {
    return new ReportTokenModule_ProvidesInteractorFactory(module, reportTokenInteractorProvider);
  }

  public static ReportTokenContracts.Interactor providesInteractor(
      ReportTokenModule instance, ReportTokenInteractor reportTokenInteractor) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing interactor
    // fails here rather than in the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(reportTokenInteractor));
  }
}
