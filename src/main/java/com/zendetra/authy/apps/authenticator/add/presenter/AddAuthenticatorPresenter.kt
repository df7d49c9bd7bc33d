/*
 * Sits between the add-authenticator view and its interactor. View requests go to the interactor,
 * which reports back through the Output callbacks registered in init, and those callbacks update
 * the view, send analytics events and route onward. The last normalized logo query is kept so that
 * logo-searched and logo-selected events can report it. After a save, the presenter routes to the
 * tokens screen, may show a review prompt, and finishes the view when fromUri is set.
 */
package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorViewContract
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import java.util.Locale
import javax.inject.Inject

class AddAuthenticatorPresenter @Inject constructor(
    private val interactor: AddAuthenticatorInteractorContract,
    private val router: AddAuthenticatorRouterContract,
    private val analyticsController: AnalyticsController,
    private val configLoader: ConfigLoader
) : BasePresenter<AddAuthenticatorViewContract>(), AddAuthenticatorPresenterContract,
    AddAuthenticatorInteractorContract.Output {

    /**
     * Last logo query, lowercased and trimmed; it stays empty until searchLogo runs, and while it
     * is empty no logo-selected event is sent on save.
     */
    private var logoSearched: String = ""

    var authenticatorApp: AuthenticatorApp? = null

    /**
     * Set from outside; when true, a successful save also finishes the view, and the flag is
     * passed to the router.
     */
    var fromUri = false

    init {
        // Registering as the output here lets interactor callbacks reach this presenter without a
        // separate attach step.
        interactor.output = this
    }

    override fun searchLogo(logo: String) {
        // For example, " GitHub " becomes "github", which is sent to the interactor and also kept
        // for later analytics events.
        logoSearched = logo.lowercase(Locale.getDefault()).trim()
        interactor.searchLogo(logoSearched)
    }

    override fun searchIssuer(originalName: String) {
        interactor.searchIssuer(originalName)
    }

    override fun cancelSearch() {
        interactor.cancelSearch()
    }

    override fun loadApp(localId: String) {
        interactor.loadApp(localId)
    }

    override fun addApp(authenticatorApp: AuthenticatorApp) {
        interactor.addApp(authenticatorApp)
    }

    override fun onLogoFound(config: AppConfig) {
        // Only downloaded configs produce a logo-searched event, but the logo is shown either way.
        if (config.downloaded) {
            sendLogoSearchedEvent(true, config.issuer)
        }
        view?.showLogo(config)
    }

    override fun onLogoNotFound() {
        sendLogoSearchedEvent(false)
        view?.showDefaultLogo(true)
    }

    override fun noConnectivity(logo: String) {
        view?.showConnectionError(logo)
        // A connectivity failure is also treated as a not-found search, so it sends the same
        // analytics event and shows the default logo after the error.
        onLogoNotFound()
    }

    override fun onLoadedApp(authenticatorApp: AuthenticatorApp) {
        this.authenticatorApp = authenticatorApp
        view?.onLoadedAccount()
    }

    override fun onNoLoadedApp() {
        view?.onNoLoadedAccount()
    }

    override fun onInvalidLogo() {
        view?.onInvalidService()
    }

    override fun onInvalidName() {
        view?.onInvalidName()
    }

    override fun getGenericLogos() =
        interactor.getGenericLogos()

    private fun sendLogoSearchedEvent(
        logoFound: Boolean,
        logo: String? = null
    ) {
        val event = EventFactory.createEvent(EventType.LOGO_SEARCHED) as AccountEvent
        logo?.let {
            event.setLogo(it)
        }
        event.setLogoSearched(logoSearched)
        event.setLogoFound(logoFound)
        analyticsController.sendAccountEvent(event)
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        view?.onGenericLogos(genericLogos)
    }

    override fun onCanceledSearch() {
        view?.showDefaultLogo(true)
    }

    override fun onSavedApp(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean) {
        if (isNew) {
            // The account-add event is sent only for new accounts and is filled in from the saved
            // token.
            with(EventFactory.createEvent(EventType.ACCOUNT_ADD) as AccountEvent) {
                setInfoFromToken(authenticatorApp.token)
                analyticsController.sendAccountEvent(this)
            }
        }
        if (logoSearched.isNotEmpty()) {
            sendLogoSelectedEvent(authenticatorApp, isNew)
        }
        // The saved app's id is asserted non-null here, so a save callback with a null id throws.
        router.goToTokens(authenticatorApp.id!!, isNew, fromUri)
        // The review prompt is shown only when an existing account was saved, with an empty
        // completion callback.
        if (!isNew) {
            view?.showAppReviewer {}
        }
        if (fromUri) {
            view?.finish()
        }
    }

    override fun onIssuerFound(issuer: String) {
        // This has no effect when no app has been loaded, because authenticatorApp is then null.
        authenticatorApp?.logo = issuer.lowercase(Locale.getDefault())
    }

    override fun onNoIssuerFound() {
        view?.onNoIssuerFound()
    }

    private fun sendLogoSelectedEvent(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean) {
        val event = EventFactory.createEvent(EventType.LOGO_SELECTED) as AccountEvent
        event.setLogo(authenticatorApp.logo)
        event.setIsNew(isNew)
        event.setLogoSearched(logoSearched)
        event.setIsGeneric(configLoader.isGenericLogo(authenticatorApp.logo))
        analyticsController.sendAccountEvent(event)
    }

    override fun onErrorSavingApp(e: Exception) {
        view?.onErrorSavingAccount()
    }

    fun goToTokens() {
        router.goToTokens()
    }

    override fun destroy() {
        super.destroy()
        router.destroy()
    }
}
