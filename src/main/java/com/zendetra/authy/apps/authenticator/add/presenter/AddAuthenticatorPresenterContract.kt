package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.authy.apps.entity.AuthenticatorApp

/**
 * What the add and edit screens ask of their presenter.
 */
interface AddAuthenticatorPresenterContract {

    fun searchLogo(logo: String)

    fun searchIssuer(originalName: String)

    fun cancelSearch()

    fun loadApp(localId: String)

    fun addApp(authenticatorApp: AuthenticatorApp)

    fun getGenericLogos()

    fun destroy()
}
