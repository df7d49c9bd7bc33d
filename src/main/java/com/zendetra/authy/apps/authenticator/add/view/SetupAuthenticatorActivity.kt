/*
 * Drives the add-account flow in two steps, logo choice then name entry, by swapping two tagged
 * fragments inside one container. Subclasses supply the layout and load the account in onCreate,
 * while the injected presenter holds the app being built and reports back through the
 * view-contract methods. Choosing a logo calls storeLogo, which writes the logo onto the
 * presenter's app and opens name entry. addApp then sets the name and asks the presenter to save,
 * showing a progress dialog that the invalid-service, invalid-name and save-error callbacks
 * dismiss. Which fragments are shown or hidden, plus the back stack, records the step the user is
 * on.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

abstract class SetupAuthenticatorActivity : BaseActivity<AddAuthenticatorViewContract, AddAuthenticatorPresenter>(), AddAuthenticatorViewContract, AuthenticatorLogoSelectionCallback, AuthenticatorInputNameCallback {

    @Inject
    lateinit var addAuthenticatorPresenter: AddAuthenticatorPresenter
    /**
     * Returns null until injection has run, so every presenter call below is a safe call that does
     * nothing before injection.
     */
    override fun getPresenter() = if (::addAuthenticatorPresenter.isInitialized) addAuthenticatorPresenter else null

    @Inject
    lateinit var configLoader: ConfigLoader

    var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        // The layout is set before the account is loaded, so the views exist when loading starts.
        loadAccount()
    }

    abstract fun setContentView()
    abstract fun loadAccount()

    override fun getView() = this

    /**
     * Each step fragment gets this activity as its callback when attached; any other fragment is
     * left alone.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is AuthenticatorLogoSelectionFragment) {
            fragment.authenticatorLogoSelectionCallback = this
        } else if (fragment is AuthenticatorInputNameFragment) {
            fragment.authenticatorInputNameCallback = this
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // True is returned for every item, so no menu item falls through to default handling.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // first() throws on an empty list. The first fragment added is the first step, so if it is
        // visible the activity closes instead of popping the back stack.
        val firstFragment = fragments.first()

        if (firstFragment.isVisible) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun showLogo(config: AppConfig) {
        // The config is cached under its issuer before the logo is shown, so later lookups for
        // that issuer can reuse it.
        configLoader.updateConfigCache(config.issuer, config)

        val authenticatorLogoSelectionFragment = getAuthenticatorLogoSelectionFragment()
        // A null path or an undecodable file yields a null bitmap, which is passed to the fragment
        // as is.
        val bitmap = BitmapFactory.decodeFile(config.logo?.path, getDefaultDecodeOptions())
        authenticatorLogoSelectionFragment?.showLogo(bitmap, config.issuer)
    }

    override fun showDefaultLogo(showMessage: Boolean) {
        val authenticatorLogoSelectionFragment = getAuthenticatorLogoSelectionFragment()
        authenticatorLogoSelectionFragment?.showLogoNotFound()
    }

    override fun onInvalidService() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        // Returns the user to logo selection, starting from the app's current logo.
        val logo = presenter?.authenticatorApp?.logo
        editLogo(logo)
    }

    override fun onInvalidName() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        getAuthenticatorInputNameFragment()?.onInvalidName()
    }

    override fun onErrorSavingAccount() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        snackbar = Snackbar.make(findViewById<android.view.View>(R.id.fragmentContainer), R.string.setup_account_error, Snackbar.LENGTH_SHORT)
        snackbar?.show()
    }

    override fun addApp(name: String) {
        // Nothing happens when the presenter holds no app; the progress dialog appears only when a
        // save is actually requested.
        presenter?.authenticatorApp?.let { app ->
            ProgressDialogFragment.show(supportFragmentManager)
            app.name = name
            presenter?.addApp(app)
        }
    }

    override fun editLogo(logo: String?) {
        showLogoSelector(logo)
    }

    protected fun getAuthenticatorLogoSelectionFragment(): AuthenticatorLogoSelectionFragment? {
        return getFragment("AuthenticatorLogoSelectionFragment") as? AuthenticatorLogoSelectionFragment
    }

    protected fun getAuthenticatorInputNameFragment(): AuthenticatorInputNameFragment? {
        return getFragment("AuthenticatorInputNameFragment") as? AuthenticatorInputNameFragment
    }

    override fun getGenericLogos() {
        presenter?.getGenericLogos()
    }

    override fun onGenericLogos(genericLogos: List<GenericConfig>) {
        getAuthenticatorLogoSelectionFragment()?.setupGenericLogoPicker(genericLogos)
    }

    override fun showConnectionError(logo: String?) {
        snackbar = Snackbar.make(findViewById<android.view.View>(R.id.fragmentContainer), R.string.connectivity_problems, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) {
                // Retry repeats the search with the same logo; a null logo makes the action return
                // early without searching.
                getAuthenticatorLogoSelectionFragment()?.searchLogo(logo ?: return@setAction)
            }
        snackbar?.show()
    }

    protected fun showLogoSelector(logo: String?) {
        val authenticatorLogoSelectionFragment = getAuthenticatorLogoSelectionFragment()
        // An existing fragment is reused. Otherwise a new one is built, and a logo that
        // configLoader reports as generic is passed as an empty string.
        addFragment(authenticatorLogoSelectionFragment ?: AuthenticatorLogoSelectionFragment.newInstance(if (configLoader.isGenericLogo(logo)) "" else logo), "AuthenticatorLogoSelectionFragment")
    }

    protected fun showNameSelection(name: String?, logo: String?) {
        if (presenter != null && presenter?.authenticatorApp != null) {
            var authenticatorInputNameFragment = getAuthenticatorInputNameFragment()
            // An existing fragment is re-shown after getLogo runs; only a new fragment receives
            // the name, the logo and the existing-app flag.
            if (authenticatorInputNameFragment != null) {
                getLogo(logo)
            } else {
                val isExistingApp = presenter?.authenticatorApp is ExistingAuthenticatorApp
                authenticatorInputNameFragment = AuthenticatorInputNameFragment.newInstance(name, logo, isExistingApp)
            }

            authenticatorInputNameFragment.let {
                addFragment(it, "AuthenticatorInputNameFragment")
            }
        }
    }

    /**
     * If the file cannot be decoded, the user is sent back to logo selection.
     */
    protected fun showSelectedLogoInNameSelection(logoPath: String, logo: String?) {
        val bitmap = BitmapFactory.decodeFile(logoPath, getDefaultDecodeOptions())

        if (bitmap != null) {
            getAuthenticatorInputNameFragment()?.showLogo(bitmap)
        } else {
            editLogo(logo)
        }
    }

    override fun searchLogo(logo: String) {
        KeyboardHelper.hideKeyboard(this)
        presenter?.searchLogo(logo)
    }

    override fun storeLogo(logo: String) {
        presenter?.authenticatorApp?.let { app ->
            app.logo = logo
            showNameSelection(app.name, app.logo)
        }
    }

    override fun cancelSearch() {
        presenter?.cancelSearch()
    }

    private fun addFragment(fragment: Fragment, fragmentTag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // An already-added fragment is only shown, with no new back-stack entry, so each step
        // enters the back stack once under its tag.
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fragmentContainer, fragment, fragmentTag)
            transaction.addToBackStack(fragmentTag)
        }
        // Every other added fragment is hidden, so only one step is visible in the container at a
        // time.
        supportFragmentManager.fragments.forEach {
            if (it != fragment && it.isAdded) {
                transaction.hide(it)
            }
        }
        // Committing while allowing state loss lets this run even after the activity's state is
        // saved, but the change may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    protected fun getFragment(fragmentTag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(fragmentTag)
    }
}
