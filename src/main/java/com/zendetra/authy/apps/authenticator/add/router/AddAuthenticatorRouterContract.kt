package com.zendetra.authy.apps.authenticator.add.router

/**
 * Where the add and edit screens go once the account is saved.
 */
interface AddAuthenticatorRouterContract {

    fun goToTokens()

    fun goToTokens(appIdToShow: String, isNewApp: Boolean, fromUri: Boolean)

    fun destroy()
}
