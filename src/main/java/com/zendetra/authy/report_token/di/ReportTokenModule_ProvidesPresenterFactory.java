/*
 * Supplies ReportTokenPresenter. get fetches a ReportTokenContracts.Interactor from its provider
 * and passes it to the module's providesPresenter, so the presenter depends on the interactor
 * binding and not on a concrete class. The result is checked for null before it is returned.
 */
package com.zendetra.authy.report_token.di;

import com.zendetra.authy.report_token.ReportTokenContracts;
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ReportTokenModule; each get() calls the module method again.
 */
public final class ReportTokenModule_ProvidesPresenterFactory implements Factory<ReportTokenPresenter> {
  private final ReportTokenModule module;

  /**
   * Typed as the interface, so whatever binds ReportTokenContracts.Interactor is what the
   * presenter receives.
   */
  private final Provider<ReportTokenContracts.Interactor> interactorProvider;

  public ReportTokenModule_ProvidesPresenterFactory(
      ReportTokenModule module, Provider<ReportTokenContracts.Interactor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ReportTokenPresenter get() {
    return providesPresenter(module, interactorProvider.get());
  }

  public static ReportTokenModule_ProvidesPresenterFactory create(
      ReportTokenModule module, Provider<ReportTokenContracts.Interactor> interactorProvider) {
    return new ReportTokenModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static ReportTokenPresenter providesPresenter(
      ReportTokenModule instance, ReportTokenContracts.Interactor interactor) {
    // A null presenter from the module fails here instead of later at the activity's field.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor));
  }
}
