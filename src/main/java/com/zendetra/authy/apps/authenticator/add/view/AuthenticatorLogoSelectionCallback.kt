package com.zendetra.authy.apps.authenticator.add.view

/**
 * What the logo selection fragment asks of its activity.
 */
interface AuthenticatorLogoSelectionCallback {

    fun storeLogo(logo: String)

    fun cancelSearch()

    fun searchLogo(logo: String)

    fun getGenericLogos()
}
