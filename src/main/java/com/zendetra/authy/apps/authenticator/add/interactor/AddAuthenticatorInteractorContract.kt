/*
 * Declares the work behind the add and edit account screens: logo and issuer lookup, loading a
 * stored account, listing bundled logos, and saving. Every method returns Unit, so results come
 * back only through the Output.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp

/**
 * Finds logos and issuers for an authenticator account and saves it; results go to [output].
 */
interface AddAuthenticatorInteractorContract {

    /**
     * Nullable and writable; it must be assigned for any reply to arrive, since Output is the only
     * reply path.
     */
    var output: Output?

    fun searchLogo(logo: String)

    fun cancelSearch()

    fun searchIssuer(originalName: String)

    fun addApp(authenticatorApp: AuthenticatorApp)

    fun loadApp(localId: String)

    fun getGenericLogos()

    /**
     * noConnectivity carries back the logo that was being searched.
     */
    interface Output {
        fun onIssuerFound(issuer: String)
        fun noConnectivity(logo: String)
        fun onCanceledSearch()
        fun onNoIssuerFound()
        fun onLoadedApp(authenticatorApp: AuthenticatorApp)
        fun onNoLoadedApp()
        fun onGenericLogos(genericLogos: List<GenericConfig>)
        fun onInvalidLogo()
        fun onInvalidName()
        fun onSavedApp(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean)
        fun onErrorSavingApp(e: Exception)
        fun onLogoNotFound()
        fun onLogoFound(config: AppConfig)
    }
}
