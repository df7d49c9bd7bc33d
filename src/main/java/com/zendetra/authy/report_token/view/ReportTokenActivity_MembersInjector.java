/*
 * Sets ReportTokenActivity's presenter. injectMembers takes one ReportTokenPresenter from its
 * provider and assigns it through injectReportTokenPresenter; from then on the activity's
 * getPresenter no longer returns null.
 */
package com.zendetra.authy.report_token.view;

import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ReportTokenActivity. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class ReportTokenActivity_MembersInjector implements MembersInjector<ReportTokenActivity> {
  private final Provider<ReportTokenPresenter> reportTokenPresenterProvider;

  public ReportTokenActivity_MembersInjector(
      Provider<ReportTokenPresenter> reportTokenPresenterProvider) {
    this.reportTokenPresenterProvider = reportTokenPresenterProvider;
  }

  public static MembersInjector<ReportTokenActivity> create(
      Provider<ReportTokenPresenter> reportTokenPresenterProvider) {
    return new ReportTokenActivity_MembersInjector(reportTokenPresenterProvider);
  }

  @Override
  public void injectMembers(ReportTokenActivity instance) {
    injectReportTokenPresenter(instance, reportTokenPresenterProvider.get());
  }

  public static void injectReportTokenPresenter(
      ReportTokenActivity instance, ReportTokenPresenter reportTokenPresenter) {
    // Writing the lateinit field here makes isInitialized true, which is what getPresenter checks.
    instance.reportTokenPresenter = reportTokenPresenter;
  }
}
