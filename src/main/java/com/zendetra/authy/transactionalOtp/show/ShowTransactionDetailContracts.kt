/*
 * Declares the roles of the screen that shows a transaction's details. The View shows the app, the
 * TOTP, the payload, a timer and errors. The Presenter takes user actions and load requests. The
 * Interactor finds the app and generates the TOTP, answering through its Output. The Router goes
 * back to scanning.
 */
package com.zendetra.authy.transactionalOtp.show

import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload

interface ShowTransactionDetailContracts {

    interface View : BaseView {
        fun showApp(app: AuthyApp)

        fun showTOTP(totp: String)

        fun showTransactionPayload(transactionPayload: TransactionPayload)

        fun updateTimer(remainingTimeInMillis: Long, totalTimeInMillis: Long)

        fun onError()

        fun finish()
    }

    interface Presenter {
        fun findApp(serialId: Long)

        fun goToScanTransaction(appSerialId: Long)

        fun generateTOTP(transaction: Transaction)

        fun loadTransactionPayload(transaction: Transaction)

        fun backButtonPressed()

        fun doneButtonPressed()
    }

    interface Interactor {

        var output: Output?

        fun getApp(serialId: Long)

        fun generateTOTP(transaction: Transaction)

        /**
         * Each interactor request has one success and one failure callback here: getApp pairs with
         * onAppFound and onErrorFindingApp, and generateTOTP with onTOTPGenerated and
         * onErrorGeneratingTOTP.
         */
        interface Output {
            fun onAppFound(app: AuthyApp)

            fun onErrorFindingApp(exception: Exception)

            fun onTOTPGenerated(totp: String)

            fun onErrorGeneratingTOTP(exception: Exception)
        }
    }

    interface Router {
        fun goToScanTransaction(appSerialId: Long)

        fun destroy()
    }
}
