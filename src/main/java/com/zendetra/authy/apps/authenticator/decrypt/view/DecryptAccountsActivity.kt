/*
 * Shows the password screen that unlocks encrypted authenticator accounts and reports the outcome
 * to the user. onCreate inflates the layout and prepares the incorrect-password dialog. It also
 * reads the intent to decide where to go after success and stores that choice in the injected
 * presenter. The button passes the typed password to the presenter, and the presenter's callbacks
 * then re-enable the form or show a toast. The companion builds the intents that select each next
 * step.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ViewUnlockTokensBinding
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import com.zendetra.authy.util.DialogHelper

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class DecryptAccountsActivity : BaseActivity<DecryptViewContract, DecryptPresenter>(), DecryptViewContract {

    @Inject
    lateinit var decryptPresenter: DecryptPresenter

    /**
     * Returns null until injection has filled the field, so callers use safe calls instead of
     * touching an uninitialized lateinit.
     */
    override fun getPresenter(): DecryptPresenter? =
        if (::decryptPresenter.isInitialized) decryptPresenter else null

    override fun getView(): DecryptViewContract = this

    var dialogPasswordIncorrectFailed: AlertDialog? = null

    /**
     * Inflated once on first access without synchronization; setContentView in onCreate is that
     * first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ViewUnlockTokensBinding.inflate(layoutInflater) }

    private val password: String
        get() = binding.txtPassword.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        dialogPasswordIncorrectFailed = DialogHelper.getSimpleDialog(R.string.setup_backups_password_dialog_title_password_incorrect,
                R.string.setup_backups_password_dialog_message_password_incorrect, this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.btnDecryptToken.setOnClickListener {
            onClickDecryptAccounts()
        }

        setNextStep()
    }

    override fun inject() {
        Authy.getComponentBuilder(this)
            .decryptModule(this)
            .inject(this)
    }

    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.txtPassword.windowToken, 0)

    }

    override fun wrongPassword() {
        // A wrong password also clears the typed text, while an invalid one keeps it; both
        // re-enable the form and show the same dialog.
        binding.txtPassword.setText("")
        reEnableFields()
        dialogPasswordIncorrectFailed?.show()
    }

    override fun invalidPassword() {
        reEnableFields()
        dialogPasswordIncorrectFailed?.show()
    }

    override fun decryptedApps(count: Int) {
        // The localized format string receives the count, so 2 yields the some-apps message with 2
        // filled in.
        Toast.makeText(this, String.format(getString(R.string.setup_backups_password_dialog_message_password_correct_some_apps), count), Toast.LENGTH_SHORT).show()
    }

    override fun decryptedAllApps() {
        Toast.makeText(this, R.string.setup_backups_password_dialog_message_password_correct, Toast.LENGTH_SHORT).show()
    }

    private fun onClickDecryptAccounts(){
        ProgressDialogFragment.show(supportFragmentManager)
        // Stays disabled until a failure callback re-enables it, which blocks a second submit; on
        // success it stays off while the router leaves the screen.
        binding.btnDecryptToken.isEnabled = false
        presenter?.decryptApps(password)
    }

    private fun reEnableFields(){
        binding.btnDecryptToken.isEnabled = true
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    private fun setNextStep(){
        val nextStepType = when {
            // Add-account takes priority when both extras are present; intent.data may be null.
            intent.hasExtra(EXTRA_SHOW_ADD_ACCOUNT) -> NextStepAfterDecrypt.ScanApp(intent.data)
            // If the extra exists but reads as null, let yields null and nextStep is null, which
            // the presenter treats as going back.
            intent.hasExtra("extras.token_local_id") -> intent.getStringExtra("extras.token_local_id")?.let{
                NextStepAfterDecrypt.EditApp(it)
            }
            else -> NextStepAfterDecrypt.None
        }
        // If the presenter is not injected yet, the step is lost and success falls back to goBack.
        presenter?.nextStep = nextStepType
    }

    companion object {

        private const val EXTRA_SHOW_ADD_ACCOUNT = "extras.showAddAccount"

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, DecryptAccountsActivity::class.java)

        fun getIntentToAddAccount(context: Context, data: Uri?) = getIntent(context).apply {
            putExtra(EXTRA_SHOW_ADD_ACCOUNT, true)

            // Only a non-null Uri is set as the intent's data.
            data?.let {
                this.data = it
            }
        }

        fun getIntentToEditAccount(context: Context, token: AuthenticatorToken) = getIntent(context).apply {
            putExtra("extras.token_local_id", token.localId)
        }
    }
}
