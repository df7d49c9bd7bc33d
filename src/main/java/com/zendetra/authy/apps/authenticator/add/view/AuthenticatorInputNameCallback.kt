package com.zendetra.authy.apps.authenticator.add.view

/**
 * What the account name fragment asks of its activity.
 */
interface AuthenticatorInputNameCallback {

    fun editLogo(logo: String?)

    fun addApp(name: String)

    fun getLogo(logo: String?)
}
