/*
 * Declares the roles of the screen that turns scanned transaction data into a Transaction. The
 * View reports load errors, the Presenter takes the scanned data, the Interactor loads and answers
 * through its Output, and the Router opens the next screen.
 */
package com.zendetra.authy.transactionalOtp.scan

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction

interface ScanTransactionPayloadContracts {

    interface View : BaseView {
        fun onErrorLoadingTransactionPayload()

        fun onErrorGASchemeNotSupported()

        fun finish()
    }

    interface Presenter {
        /**
         * data may be null here, while loadTransaction takes a non-null String, so a null must be
         * handled before the interactor is called.
         */
        fun loadTransactionPayload(data: String?, appSerialId: Long)

        fun goToAddAccount()
    }

    interface Interactor {

        var output: Output?

        fun loadTransaction(data: String, appSerialId: Long)

        interface Output {
            fun onLoadedTransaction(transaction: Transaction)

            fun onErrorLoadingTransactionPayload(exception: Exception)
        }
    }

    interface Router {
        fun goToAddAccount()

        fun goToTransactionDetail(transaction: Transaction)

        fun destroy()
    }
}
