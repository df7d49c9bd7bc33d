/*
 * Collects the email for a new registration and sends it to the view model as actions, together
 * with the country code and phone number from the navigation arguments; the screen is redrawn from
 * the view model's state stream. The first time the email field gets focus, it either launches the
 * Play services email hint picker or opens the keyboard. A picked email is confirmed at once. A
 * typed email goes through the create-account button and, when the state asks for it, a yes/no
 * confirmation dialog. Rendering drives the loader, the field error, the error snackbar and the
 * navigation to verification with the created user id.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentRegistrationInputEmailBinding
import com.zendetra.authy.extensions.getText
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.extensions.viewsEnabled
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewState
import com.zendetra.authy.ui.dialogs.DefaultDialog
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.zendetra.authy.util.HintManager
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class RegistrationInputEmailFragment :
    Fragment(R.layout.fragment_registration_input_email),
    MVIView<RegistrationInputEmailViewState> {

    /**
     * Read by the viewModels delegate below; lateinit, so the view model must not be touched
     * before onAttach has injected it.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var hintManager: HintManager

    val binding by viewBinding(FragmentRegistrationInputEmailBinding::bind)
    val viewModel: RegistrationInputEmailViewModel by viewModels { factory }

    /**
     * Registered as a property initializer because the activity-result API needs launchers
     * registered before the fragment starts. On RESULT_OK it takes the picked Credential's id; any
     * other result or a missing credential yields an empty string, which falls back to the
     * keyboard.
     */
    private val emailHintActivityLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val selectedEmail = when (result.resultCode) {
            RESULT_OK -> result?.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.id ?: ""
            else -> ""
        }

        if (selectedEmail.isNullOrEmpty()) {
            KeyboardHelper.openKeyboard(activity, binding.emailInput)
        } else {
            // The field is filled before the action is built because the email getter reads the
            // field text; a picked email skips the confirmation dialog.
            emailInputError(null)
            binding.emailInput.setText(selectedEmail)
            viewModel.processAction(RegistrationInputEmailViewAction.ConfirmedEmailAction(args.countryCode, args.phoneNumber, email))
            // Overwrites the MANUAL value set on focus, so the tracking call that follows reports
            // PICKER.
            viewModel.emailEnteredMethod = RegistrationEvent.InputMethod.PICKER
            viewModel.trackRegistrationEmail(args.countryCode)
        }
    }

    private val args: RegistrationInputEmailFragmentArgs by navArgs()
    /**
     * Read from the field on every access, so callers always get the current text, including text
     * set by the picker.
     */
    private val email get() = binding.emailInput.text.toString()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills factory and hintManager; this must happen before viewModel is first read in
        // onViewCreated.
        Authy.getComponentBuilder(context).registrationComponent().create().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so render stops being called once the view is destroyed.
        observe(viewModel.viewState, viewLifecycleOwner, ::render)

        binding.emailInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && !viewModel.emailHintSelectorDisplayed) {
                viewModel.emailEnteredMethod = RegistrationEvent.InputMethod.MANUAL
                viewModel.emailHintSelectorDisplayed = true
                if (hintManager.isGooglePlayServicesAvailable(requireContext())) {
                    val intent = hintManager.request(requireContext(), HintManager.HintType.EMAIL)
                    emailHintActivityLauncher.launch(intent)
                } else {
                    KeyboardHelper.openKeyboard(activity, v)
                }
            }
        }

        binding.createAccount.setOnClickListener {
            // Sends the typed email as-is; whether a confirmation follows is decided by the view
            // model through emailConfirmation in the state.
            viewModel.processAction(RegistrationInputEmailViewAction.CreateAccountAction(args.countryCode, args.phoneNumber, email))
        }
    }

    override fun render(state: RegistrationInputEmailViewState) {
        renderLoader(state.isLoading)
        emailInputError(state.emailError)

        // Only whether emailConfirmation is non-null matters here; the dialog shows the current
        // field text.
        if (state.emailConfirmation != null) {
            showEmailConfirmation()
        }

        state.error?.let { showError(it) }

        // Navigation happens only inside the consume callback with the created user id.
        state.userCreatedId?.consume { userId ->
            navigateToVerification(userId)
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // Disables the whole controls group while loading, so neither the field nor the button can
        // send another action mid-request.
        binding.controlsGroup.viewsEnabled(!isLoading)
        if (isLoading) {
            binding.createAccount.setText(R.string.loading)
            binding.createAccount.showLoader()
        } else {
            binding.createAccount.setText(R.string.create_authy_account)
            binding.createAccount.hideLoader()
        }
    }

    private fun emailInputError(message: String?) {
        // Clears first, so passing null leaves the field with no error.
        binding.emailLayout.hideError()
        message?.let { binding.emailLayout.showError(it) }
    }

    private fun showError(message: String) {
        // Anchored to the activity's root view; if the fragment has no activity, nothing is shown.
        activity?.window?.decorView?.rootView?.let { view ->
            TwilioSnackbar.make(view, message, Snackbar.LENGTH_LONG, TwilioSnackbarOption.ERROR).show()
        }
    }

    private fun showEmailConfirmation() {
        // Formats the message with the email as currently typed.
        val body = requireContext().getText(R.string.confirm_email_message, email)
        val dialog =
            DefaultDialog.newInstance(null, body, getText(R.string.general_yes_lc), getText(R.string.general_no_lc))
        (context as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(dialog, DefaultDialog::class.java.toString())
            .commitAllowingStateLoss()

        // Only the positive button is handled; choosing No sends nothing, leaving the user on this
        // screen.
        dialog.callback = object : DefaultDialog.DefaultDialogListener {
            override fun onPositiveButtonClicked() {
                // Reads the email at click time, so it matches what the dialog showed unless the
                // field changed.
                viewModel.processAction(RegistrationInputEmailViewAction.ConfirmedEmailAction(args.countryCode, args.phoneNumber, email))
                viewModel.trackRegistrationEmail(args.countryCode)
            }
        }
    }

    private fun navigateToVerification(userId: String) {
        // The verification screen receives the new user id plus the same country code and phone
        // number this screen was opened with.
        findNavController().navigateSafe(
            RegistrationInputEmailFragmentDirections.actionInputEmailFragmentToVerificationFragment(
                userId,
                args.countryCode,
                args.phoneNumber
            )
        )
    }
}
