/*
 * Builds a NewAuthenticatorApp from the intent extras, then drives the logo step. It asks the
 * presenter to search by issuer, or it resolves a named logo from bundled generic images or a
 * presenter search. Each result goes to the name-selection fragment or to the logo selector,
 * depending on the back stack. The presenter answers through showLogo, showDefaultLogo and
 * onNoIssuerFound, and each of these dismisses the progress dialog that loadAccount shows. With no
 * secret extra, the activity finishes at once, and it first goes to the tokens screen when started
 * from a URI.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import kotlin.jvm.JvmStatic

/**
 * Handles authenticator creation requests, including incoming
 * authenticator creation uris, and launches the appropriate
 * views.
 */
class AddAuthenticatorActivity: SetupAuthenticatorActivity() {

    /**
     * Null when the presenter is absent or holds another app type, so every use below allows for
     * null.
     */
    private val newAuthenticatorApp
        get() = presenter?.authenticatorApp as? NewAuthenticatorApp

    override fun setContentView() = setContentView(R.layout.activity_authenticator_processing)

    override fun inject() {
        Authy.getComponentBuilder(this)
            .addAuthenticatorModule(this)
            .inject(this)
    }

    override fun loadAccount() {

        presenter?.fromUri = isFromUri

        // secret holds the block's result, not the seed. It is null whenever the secret extra is
        // missing, and that triggers the finish below.
        val secret = intent.getStringExtra("extras.secret")?.let {
            // digits falls back to 6 when the extra is absent, and the issuer extra fills both
            // originalName and originalIssuer.
            presenter?.authenticatorApp = NewAuthenticatorApp(
                name = formatName(intent.getStringExtra("extras.name")),
                seed = it,
                digits = intent.getIntExtra("extras.digits", 6),
                logo = null,
                originalName = intent.getStringExtra("extras.issuer"),
                originalIssuer = intent.getStringExtra("extras.issuer")
            )

            if (newAuthenticatorApp?.logo.isNullOrBlank()) {
                // takeIf turns an empty issuer into null, so it is handled the same as a missing
                // one.
                val originalName = newAuthenticatorApp?.originalName?.takeIf { it.isNotEmpty() }

                // Falls back to the logo selector when there is no name or no presenter to search with
                originalName?.let { issuerName ->
                    ProgressDialogFragment.show(supportFragmentManager)
                    presenter?.searchIssuer(issuerName)
                } ?: showLogoSelector(null)
            } else {
                ProgressDialogFragment.show(supportFragmentManager)
                getLogo(newAuthenticatorApp?.logo)
            }
        }

        // A missing secret ends the activity. When it was opened from a URI, the tokens screen is
        // started before finishing.
        if (secret == null) {
            if (isFromUri) {
                goToMainActivity()
            }
            finish()
        }
    }

    override fun onNoIssuerFound() {
        showLogoSelector(null)
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    /**
     * Prefers a bundled generic image for the name. If no image exists or the name fragment is not
     * found, it asks the presenter to search. A null name does nothing.
     */
    override fun getLogo(logo: String?) {
        logo?.let { name ->
            val genericImage = configLoader.getGenericImage(name, AssetType.LOGO)
            val shown = genericImage?.let { image ->
                getAuthenticatorInputNameFragment()?.showLogo(image)
            }
            if (shown == null) {
                presenter?.searchLogo(name)
            }
        }
    }

    /**
     * Shows the name selection when nothing is on the back stack, otherwise shows the received logo
     */
    override fun showLogo(config: AppConfig) {

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        val iconPath = config.logo?.path
        val issuer = config.issuer

        // An empty back stack means nothing has been pushed yet, so the first result opens name
        // selection with the config's issuer.
        if (backStackEntryCount == 0) {
            showNameSelection(newAuthenticatorApp?.name, issuer)
        } else {
            val fragment = getFragment(AuthenticatorInputNameFragment.TAG)

            // If the name fragment is hidden or absent, the base class shows the logo; if it is
            // visible, the logo is placed into name selection. A config without a logo path is
            // ignored in both cases.
            if (fragment == null || fragment.isHidden) {
                iconPath?.let {
                    super.showLogo(config)
                }
            } else {
                iconPath?.let {
                    showSelectedLogoInNameSelection(it, issuer)
                }
            }
        }

        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    /**
     * Routes by back stack in the same way as showLogo, but passes the app's own logo value to the
     * selector or the editor.
     */
    override fun showDefaultLogo(showMessage: Boolean) {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount

        if (backStackEntryCount == 0) {
            showLogoSelector(newAuthenticatorApp?.logo)
        } else {
            val fragment = getFragment(AuthenticatorInputNameFragment.TAG)
            if (fragment == null || fragment.isHidden) {
                super.showDefaultLogo(showMessage)
            } else {
                editLogo(newAuthenticatorApp?.logo)
            }
        }
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    private val isFromUri get() = intent.getBooleanExtra("extras.fromUri", false)

    private fun goToMainActivity() {
        presenter?.goToTokens()
    }

    /**
     * Adds a space after the first colon when it lacks one. For "Acme:bob", indexOf(":") is 4 and
     * indexOf(": ") is -1, so it becomes "Acme: bob". "Acme: bob" has both at 4 and stays
     * unchanged, as does a name with no colon, where both are -1.
     */
    private fun formatName(name: String?): String? {
        name ?: return null
        if (name.indexOf(":") != name.indexOf(": ")) {
            return name.replaceFirst(":", ": ")
        }
        return name
    }

    companion object {

        /**
         * Writes the same extras that loadAccount reads. fromUri decides whether a missing secret
         * also routes to the tokens screen.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            secret: String?,
            name: String?,
            issuer: String?,
            digits: Int?,
            fromUri: Boolean
        ): Intent {
            return Intent(context, AddAuthenticatorActivity::class.java).apply {
                putExtra("extras.secret", secret)
                putExtra("extras.digits", digits)
                putExtra("extras.name", name)
                putExtra("extras.issuer", issuer)
                putExtra("extras.fromUri", fromUri)
            }
        }
    }

}
