/*
 * Splits the scan screen into View, Presenter, Interactor and Router roles. The signatures take a
 * URI or secret key into the Interactor and bring its outcomes back through Interactor.Output. On
 * the way out they either update the View with a name or error, or go through the Router to
 * add-account or tokens screens.
 */
package com.zendetra.authy.scan

import com.zendetra.authy.scan.entity.OtpAuthPayload

/**
 * The scan screen: reads a QR code or a typed key and adds the account it describes.
 */
interface ScanContracts {

    interface View {
        fun onAppAlreadyAdded(name: String)
        fun onAppAdded(name: String)
        fun onSyncDisabledAuthyAppAdded()
        /**
         * finishScreen tells the view whether to close after showing the error.
         */
        fun showError(title: Int, message: Int, finishScreen: Boolean)
        fun finish()
    }

    interface Presenter {
        fun loadUri(uri: String, fromIntent: Boolean)
        fun loadSecretKey(secretKey: String)
        fun onScanButtonClicked()
        fun onZxingButtonClicked()
        fun onEnterKeyManuallyButtonClicked()
    }

    interface Interactor {
        /**
         * A nullable var, so the receiver of results can be attached after the interactor is
         * built, and replaced later.
         */
        var output: Output?

        fun loadUri(code: String)
        fun loadSecretKey(secretKey: String)

        /**
         * Each outcome of loading a URI or key has its own callback; every failure arrives as an
         * Exception.
         */
        interface Output {
            fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload)
            fun onAddedApp(appId: String, name: String)
            fun onAppAlreadyAdded(appId: String, name: String)
            fun onSyncDisabledAuthyAppAdded()
            fun onErrorLoadingUri(exception: Exception)
        }
    }

    interface Router {
        fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean)
        fun goToTokens(appId: String)
        fun destroy()
    }
}
