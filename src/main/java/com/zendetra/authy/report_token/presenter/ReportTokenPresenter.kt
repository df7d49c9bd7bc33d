/*
 * Connects the report screen's view to the interactor: view requests are passed to the interactor,
 * and its Output callbacks become view updates. It reaches the interactor's callbacks only once it
 * is assigned as the interactor's output.
 */
package com.zendetra.authy.report_token.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.report_token.ReportTokenContracts

class ReportTokenPresenter(
  private val interactor: ReportTokenContracts.Interactor
) : BasePresenter<ReportTokenContracts.View>(),
    ReportTokenContracts.Presenter,
    ReportTokenContracts.Interactor.Output {

  override fun fetchReasons() {
    view?.showReasons(interactor.fetchReasons())
  }

  override fun validateReasonOptionSelected() {
    interactor.validateReasonOptionSelected()
  }

  override fun optionSelected() {
    view?.showReportConfirmationDialog()
  }

  override fun noReasonOptionSelected() {
    view?.showNoReasonOptionSelected()
  }

  override fun submitReport(
    authyAppSerialId: Long,
    hideToken: Boolean
  ) {
    // The loader shown here is hidden by either tokenReported or errorReporting, whichever the
    // interactor reports.
    view?.showLoader()
    interactor.submitReport(authyAppSerialId, hideToken)
  }

  override fun tokenReported(message: String) {
    view?.hideLoader()
    view?.tokenSuccessfullyReported(message)
  }

  override fun errorReporting(message: String?) {
    view?.hideLoader()
    view?.showErrorResponse(message)
  }
}
