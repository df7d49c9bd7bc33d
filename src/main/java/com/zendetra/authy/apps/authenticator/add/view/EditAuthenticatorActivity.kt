/*
 * Lets the user edit an existing authenticator token. loadAccount reads a token local id from the
 * launching intent, shows a progress dialog and asks the presenter to load that app.
 * onLoadedAccount then shows name selection with the app's current name and logo. getLogo picks
 * one of two logo paths: a null logo uses the token's alternate logo image, and any other value is
 * resolved as a config id. The progress dialog is dismissed when no account is found or when a
 * logo callback finishes, and getIntent sets the extra that loadAccount expects.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.app_review.AppReview
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.extensions.getDefaultDecodeOptions
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment

import javax.inject.Inject

class EditAuthenticatorActivity : SetupAuthenticatorActivity() {

    @Inject
    lateinit var appReviewManager: AppReview

    /**
     * Decoded only on first use, and used only when the alternate-logo load returns no bitmap.
     */
    private val defaultImage: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.authenticator_blue, getDefaultDecodeOptions())
    }

    override fun setContentView() {
        setContentView(R.layout.activity_authenticator_processing)
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
                .addAuthenticatorModule(this)
                .inject(this)
    }

    override fun onLoadedAccount() {
        val app = getExistingAuthenticatorApp()
        // A null result covers both a missing app and an app that is not an
        // ExistingAuthenticatorApp; both end the activity through onNoLoadedAccount.
        if (app == null) {
            onNoLoadedAccount()
        } else {
            // Without a logo, non-authenticator tokens fall back to their account type
            showNameSelection(
                    app.name,
                    if (app.logo.isNullOrEmpty() && !isAuthenticatorAccountType()) app.token.accountType
                    else app.logo
            )
        }
    }

    override fun loadAccount() {
        if (intent.hasExtra("extras.token_local_id")) {
            ProgressDialogFragment.show(supportFragmentManager)
            // If the extra exists but holds null, the function returns without calling loadApp.
            presenter?.loadApp(intent.getStringExtra("extras.token_local_id") ?: return)
        } else {
            // With no token id there is nothing to edit, so the activity closes.
            finish()
        }
    }

    override fun onNoLoadedAccount() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
        finish()
    }

    override fun getLogo(logo: String?) {
        when (val existingApp = getExistingAuthenticatorApp()) {
            // The logo parameter is not read; the logo always comes from the loaded app.
            null -> finish()
            else -> existingApp.run {
                loadLogo(this)
            }
        }
    }

    override fun showAppReviewer(completionCallback: () -> Unit) = appReviewManager
            .requestReviewIfAppropriate(this, completionCallback)

    private fun loadLogo(app: ExistingAuthenticatorApp) {
        // Only null selects the token-based path; an empty string still goes to loadNewLogo, which
        // then calls loadConfig with "".
        when (val logo = app.logo) {
            null -> loadOldLogo(app)
            else -> loadNewLogo(logo)
        }
    }

    private fun loadOldLogo(app: ExistingAuthenticatorApp) {
        // The callback may receive null, in which case the bundled default bitmap is shown.
        configLoader.loadImage(app.token, AssetType.LOGO_ALT) {
            getAuthenticatorInputNameFragment()?.showLogo(it ?: defaultImage)
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    private fun loadNewLogo(logoId: String) {
        configLoader.loadConfig(logoId) { config ->
            when (config) {
                is AppConfig -> {
                    // A logo path is shown as the selected logo; a null logo or null path opens
                    // the logo selector for the same id.
                    config.logo?.path?.run {
                        showSelectedLogoInNameSelection(this, logoId)
                    } ?: showLogoSelector(logoId)
                }
                is GenericConfig -> {
                    val bitmap = configLoader.getGenericImage(logoId, AssetType.LOGO)
                    when {
                        // The bitmap and the name fragment must both exist; otherwise the selector
                        // opens with an empty id rather than logoId.
                        bitmap != null && getAuthenticatorInputNameFragment() != null ->
                            getAuthenticatorInputNameFragment()?.showLogo(bitmap)
                        else -> showLogoSelector("")
                    }
                }
            }

            // Runs after either branch, and also when the config is neither type.
            ProgressDialogFragment.dismiss(supportFragmentManager)
        }
    }

    /**
     * "== true" turns a null anywhere in the chain into false; for example, an accountType of
     * "authenticator_x" gives true.
     */
    private fun isAuthenticatorAccountType() = getExistingAuthenticatorApp()
            ?.token
            ?.accountType
            ?.startsWith("authenticator") == true

    private fun getExistingAuthenticatorApp(): ExistingAuthenticatorApp? {
        return presenter?.authenticatorApp as? ExistingAuthenticatorApp
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, tokenLocalId: String): Intent {
            // The key must match the one that loadAccount checks and reads.
            val intent = Intent(context, EditAuthenticatorActivity::class.java)
            intent.putExtra("extras.token_local_id", tokenLocalId)
            return intent
        }
    }
}
