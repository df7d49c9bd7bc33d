/*
 * Drives the registration screen where the user enters a country code and phone number and submits
 * them. The fragment forwards user input to an MVI view model as actions and redraws itself from
 * each emitted view state in render. On first focus or tap, it offers the Play Services
 * phone-number hint picker; otherwise it falls back to the country selector or the keyboard. Once
 * the view model reports the user status, the fragment navigates to the email step for a new user
 * or to verification for an existing one. The number can also be confirmed through a yes/no
 * dialog.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.WebViewActivity
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentRegistrationInputPhoneNumberBinding
import com.zendetra.authy.extensions.getText
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.makeLinks
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.extensions.viewsEnabled
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.ConfirmedPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.FormatRawPhoneNumberAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction.UserStatusAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState.UserStatusState
import com.zendetra.authy.ui.dialogs.DefaultDialog
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.zendetra.authy.ui.textviews.PhoneEditText
import com.zendetra.authy.util.HintManager
import com.zendetra.authy.util.HintManager.HintType
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class RegistrationInputPhoneNumberFragment : Fragment(R.layout.fragment_registration_input_phone_number),
    MVIView<RegistrationInputPhoneNumberViewState> {

    val binding: FragmentRegistrationInputPhoneNumberBinding by viewBinding {
        FragmentRegistrationInputPhoneNumberBinding.bind(it)
    }

    /**
     * The view model is built with the injected factory, so it must not be read before onAttach
     * has run the injection.
     */
    val viewModel: RegistrationInputPhoneNumberViewModel by viewModels { factory }

    @Inject
    lateinit var featureFlagTestFetcher: FeatureFlagTestFetcher

    @Inject
    lateinit var hintManager: HintManager

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Read live from the input each time, so navigation and dialogs use whatever the field holds
     * at that moment.
     */
    private val phoneNumber: String
        get() = binding.phoneNumberInput.text.toString()

    private val countryCode: String
        get() = binding.countryCodeInput.text.toString()

    // A missing or empty hint falls back to manual input
    val phoneHintActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val credential = if (result.resultCode == Activity.RESULT_OK) {
                // A non-OK result yields an empty string, and a missing intent or extra yields
                // null; both reach the manual-input fallback below.
                result.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.id
            } else String()
            if (credential.isNullOrEmpty()) {
                // Focus tells which entry point opened the picker: a focused phone field came from
                // the focus listener, anything else came from a tap on the country code.
                if (binding.phoneNumberInput.hasFocus()) {
                    KeyboardHelper.openKeyboard(this@RegistrationInputPhoneNumberFragment.activity, this.binding.phoneNumberInput)
                } else {
                    navigateToCountryCodeSelector()
                }
            } else {
                // A picked number is formatted by the view model. The input method then changes
                // from the MANUAL value set in phoneNumberHintSelector to PICKER before tracking.
                viewModel.processAction(FormatRawPhoneNumberAction(credential))
                viewModel.phoneInputMethod = RegistrationEvent.InputMethod.PICKER
                viewModel.trackRegistrationCellphone(countryCode)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection fills the lateinit fields, including the factory used by viewModels, before
        // any view is created.
        Authy.getComponentBuilder(context)
            .registrationComponent()
            .create()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewState = viewModel.viewState
        // Observing with viewLifecycleOwner stops render calls once the view is destroyed, so
        // binding is not touched afterwards.
        observe(viewState, viewLifecycleOwner) {
            render(it)
        }

        renderAgreementsText()

        binding.countryCodeInput.setOnClickListener {
            phoneNumberHintSelector {
                navigateToCountryCodeSelector()
            }
        }

        // The country selector dialog returns its choice under this key as an int, written into
        // the field as plain digits.
        setFragmentResultListener("key.country") { _, bundle ->
            binding.countryCodeInput.setText(bundle.getInt("extras.country_code").toString())
        }

        // Only gaining focus matters: the first time it may open the picker, and later times just
        // open the keyboard.
        binding.phoneNumberInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                phoneNumberHintSelector {
                    KeyboardHelper.openKeyboard(this.activity, v)
                }
            }
        }

        binding.submit.setOnClickListener {
            viewModel.processAction(UserStatusAction(countryCode, phoneNumber))
        }

        // Tapping the title forces a feature flag fetch.
        binding.titleText.setOnClickListener {
            featureFlagTestFetcher.forceFeatureFlagFetch()
        }

        binding.phoneNumberInput.addTextChangedListener(PhoneEditText.PhoneFormatTextWatcher(binding.phoneNumberInput))

        viewModel.trackRegistrationInitEvent()
    }

    /**
     * The picker is offered at most once per view model, because the flag is set before the Play
     * Services check. Example: on the first country code tap with Play Services, the picker opens;
     * on the second tap, hintNotSelected navigates straight to the selector. Without Play
     * Services, the flag is still set and the fallback runs at once. Every call resets the input
     * method to MANUAL.
     */
    private fun phoneNumberHintSelector(hintNotSelected: () -> Unit) {
        viewModel.phoneInputMethod = RegistrationEvent.InputMethod.MANUAL
        if (!viewModel.phoneNumberHintSelectorDisplayed) {
            viewModel.phoneNumberHintSelectorDisplayed = true
            if (hintManager.isGooglePlayServicesAvailable(requireContext())) {
                phoneHintActivityLauncher.launch(
                    hintManager.request(
                        requireContext(),
                        HintType.PHONE_NUMBER
                    )
                )
            } else {
                hintNotSelected()
            }
        } else {
            hintNotSelected()
        }
    }

    /**
     * The privacy notice text is inserted into the agreements sentence, and only that substring
     * becomes a link that opens the privacy policy URL in a web view.
     */
    private fun renderAgreementsText() {
        val privacyText = getString(R.string.privacy_notice)
        val termsText = getString(R.string.registration_agreements, privacyText)
        binding.agreementsText.text = termsText
        binding.agreementsText.makeLinks(arrayOf(
            privacyText to View.OnClickListener {
                startWebViewActivity(getString(R.string.PRIVACY_POLICY_URL))
            }
        ))
    }

    private fun startWebViewActivity(url: String) {
        // No-op when the fragment is detached and has no context.
        context?.let {
            WebViewActivity.startActivity(it, url)
        }
    }

    /**
     * Fields wrapped in consume are handled through it before acting. The loader and both field
     * errors are reapplied from state on every render.
     */
    override fun render(state: RegistrationInputPhoneNumberViewState) {
        renderLoader(state.isLoading)

        state.formattedCountryCode?.consume {
            renderFormattedCountryCode(it)
        }

        state.formattedPhoneNumber?.consume {
            renderFormattedPhoneNumber(it)
        }

        state.phoneNumberConfirmation?.consume {
            showPhoneConfirmation()
        }

        // Each error helper clears the layout first, so a null message removes a stale error
        // instead of leaving it shown.
        countryCodeInputError(state.countryCodeError)
        phoneNumberInputError(state.phoneNumberError)

        state.userStatus?.consume {
            handleUserStatus(it)
        }

        state.error?.let {
            showError(it)
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        // While loading, the whole controls group is disabled and the submit button swaps its
        // label and shows a loader, which blocks repeat submissions.
        binding.controlsGroup.viewsEnabled(!isLoading)

        if (isLoading) {
            binding.submit.setText(R.string.loading)
            binding.submit.showLoader()
        } else {
            binding.submit.setText(R.string.submit)
            binding.submit.hideLoader()
        }
    }

    private fun renderFormattedCountryCode(formattedCountryCode: String) {
        binding.countryCodeInput.setText(formattedCountryCode)
    }

    private fun renderFormattedPhoneNumber(formattedPhoneNumber: String) {
        binding.phoneNumberInput.setText(formattedPhoneNumber)
    }

    private fun countryCodeInputError(message: String?) {
        binding.countryCodeLayout.hideError()
        message?.let {
            binding.countryCodeLayout.showError(message)
        }
    }

    private fun phoneNumberInputError(message: String?) {
        binding.phoneNumberLayout.hideError()
        message?.let {
            binding.phoneNumberLayout.showError(message)
        }
    }

    private fun handleUserStatus(userStatusState: UserStatusState) {
        when (userStatusState) {
            // A new user continues to the email step; an existing user goes to verification with
            // the id and device count from the state.
            UserStatusState.NewUser -> {
                navigateToInputEmail()
            }
            is UserStatusState.ExistingUser -> {
                navigateToVerification(userStatusState.userId, userStatusState.deviceCount)
            }
        }
    }

    internal fun navigateToCountryCodeSelector() {
        findNavController().navigateSafe(RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToCountrySelectorDialog())
    }

    private fun navigateToInputEmail() {
        // The country code and phone number are passed as the current field text, not the values
        // sent with UserStatusAction.
        findNavController().navigateSafe(
            RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToInputEmailFragment(
                countryCode, phoneNumber
            )
        )
    }

    private fun navigateToVerification(userId: String, deviceCount: Int) {
        findNavController().navigateSafe(
            RegistrationInputPhoneNumberFragmentDirections.actionInputPhoneNumberFragmentToVerificationFragment(
                userId, countryCode, phoneNumber, deviceCount
            )
        )
    }

    private fun showError(message: String) {
        // The snackbar anchors to the activity's root view and is skipped when the fragment has no
        // activity.
        activity?.window?.decorView?.rootView?.let {
            TwilioSnackbar.make(it, message, Snackbar.LENGTH_LONG, TwilioSnackbarOption.ERROR).show()
        }
    }

    private fun showPhoneConfirmation() {
        // Example: a country code of 1 and a phone field of 5551234567 give "+1 5551234567".
        val completePhoneNumber = "+$countryCode $phoneNumber"

        val message = requireContext().getText(R.string.confirm_number_message, completePhoneNumber)

        val defaultDialog = DefaultDialog.newInstance(
            title = null,
            message = message,
            positiveButtonText = getText(R.string.general_yes_lc),
            negativeButtonText = getText(R.string.general_no_lc)
        )
        (context as FragmentActivity).supportFragmentManager.beginTransaction().add(
            defaultDialog,
            DefaultDialog::class.java.toString()
        ).commitAllowingStateLoss()
        // The transaction is committed asynchronously on the main thread, so this callback is set
        // before the dialog can be clicked. Only the positive answer is handled; choosing no
        // leaves the screen unchanged.
        defaultDialog.callback = object : DefaultDialog.DefaultDialogListener {
            override fun onPositiveButtonClicked() {
                // Confirmation resubmits the current field values as ConfirmedPhoneNumberAction
                // and tracks the cellphone event with the country code.
                viewModel.processAction(ConfirmedPhoneNumberAction(countryCode, phoneNumber))
                viewModel.trackRegistrationCellphone(countryCode)
            }
        }
    }
}
