/*
 * Declares the contracts for reporting a token. The presenter hands work to the interactor, and
 * the interactor sends outcomes back through its Output callbacks. The presenter then turns those
 * outcomes into View calls such as showing the reasons, errors or success.
 */
package com.zendetra.authy.report_token

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.report_token.entity.ReportReason

interface ReportTokenContracts {

    interface View: BaseView {
        fun showLoader()

        fun hideLoader()

        fun showReasons(reportReasons: List<ReportReason>)

        fun showNoReasonOptionSelected()

        fun showReportConfirmationDialog()

        fun showErrorResponse(message: String?)

        fun tokenSuccessfullyReported(message: String)
    }

    interface Presenter {
        fun fetchReasons()

        fun submitReport(authyAppSerialId: Long, hideToken: Boolean)

        fun validateReasonOptionSelected()
    }

    interface Interactor {

        /**
         * This stays null until ReportTokenModule assigns the presenter to it, so the interactor
         * has no receiver for its callbacks before that.
         */
        var output: Output?

        fun fetchReasons(): List<ReportReason>

        fun submitReport(authyAppSerialId: Long, hideToken: Boolean)

        fun validateReasonOptionSelected()

        interface Output {

            fun optionSelected()

            fun noReasonOptionSelected()

            fun errorReporting(message: String?)

            fun tokenReported(message: String)
        }
    }

}
