/*
 * Declares the callbacks the add-authenticator presenter uses to drive its view. Members with
 * empty bodies are optional for implementers, while the rest, including the logo and error
 * callbacks, must be provided.
 */
package com.zendetra.authy.apps.authenticator.add.view

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.base.view.BaseView

interface AddAuthenticatorViewContract: BaseView {

    fun onLoadedAccount() {}

    fun onNoLoadedAccount() {}

    fun onInvalidName()

    fun onInvalidService()

    fun finish()

    fun onErrorSavingAccount()

    fun showAppReviewer(completionCallback: () -> Unit) {}

    fun showDefaultLogo(showMessage: Boolean)

    fun onNoIssuerFound() {}

    fun onGenericLogos(genericLogos: List<GenericConfig>)

    /**
     * Shows the user the received logos
     */
    fun showLogo(config: AppConfig)

    fun showConnectionError(logo: String?)

}
