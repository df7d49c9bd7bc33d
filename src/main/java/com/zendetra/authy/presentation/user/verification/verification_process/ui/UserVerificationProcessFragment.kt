/*
 * Drives the last step of user verification. It reads the navigation arguments, builds the view
 * model through an injected factory, sends PIN entries and resend taps to the view model as
 * actions, and renders every view state it emits. onAttach must inject the factory before anything
 * reads viewModel, because the lazy delegate calls the factory on first access. render sends the
 * state's event fields through consume: PIN length, errors, automatic SMS reads and completion.
 * Completion reports the finished registration and then restarts the app in a cleared task.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.di.viewModelFactory
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentUserVerificationProcessBinding
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction.StartVerificationAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction.ValidateVerificationPinAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel.VerificationProcessData
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState
import com.zendetra.authy.ui.VerificationPinView
import com.zendetra.authy.ui.snackbar.TwilioSnackbar
import com.zendetra.authy.ui.snackbar.TwilioSnackbarOption
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Runs the verification chosen on the selector: the view model starts it as soon as it exists,
 * the user types the PIN (or approves on another device, for push) and, once the device is
 * registered, the app restarts from InitializationActivity, which now routes to the tokens.
 */
class UserVerificationProcessFragment :
    Fragment(R.layout.fragment_user_verification_process),
    MVIView<UserVerificationProcessViewState> {

    /**
     * The viewBinding extension binds this from the layout given to the Fragment constructor,
     * using the binding class's bind function.
     */
    val binding: FragmentUserVerificationProcessBinding by viewBinding(FragmentUserVerificationProcessBinding::bind)
    /**
     * All per-user input comes from here: userId, countryCode, phoneNumber, verificationMethod and
     * isNewUser.
     */
    private val args: UserVerificationProcessFragmentArgs by navArgs()

    /**
     * Built again from args on every read, so the factory call and each resend get a new
     * VerificationProcessData with the same four values.
     */
    private val verificationProcessData
        get() = VerificationProcessData(args.userId, args.countryCode, args.phoneNumber, args.verificationMethod)

    /**
     * Created on first access, which needs factory, so not before onAttach.
     */
    val viewModel: UserVerificationProcessViewModel by viewModels {
        // Runs once, on the first read of viewModel, and passes the process data to the Factory so
        // the view model is built for this user, number and method.
        factory.viewModelFactory(verificationProcessData)
    }

    /**
     * Set by UserVerificationProcessFragment_MembersInjector during the inject call in onAttach;
     * it is lateinit, so reading it earlier throws.
     */
    @Inject
    lateinit var factory: UserVerificationProcessViewModel.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds a new user verification subcomponent on each attach and injects factory; this
        // must come before the first read of viewModel.
        Authy.getComponentBuilder(context)
            .userVerificationComponent()
            .create().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first read of viewModel creates it; passing viewLifecycleOwner ties the
        // subscription to the view rather than to the fragment.
        observe(viewModel.viewState, viewLifecycleOwner, ::render)

        binding.verificationPinView.setCallback(object : VerificationPinView.VerificationPinViewCallback {
            override fun onVerificationPinEntered(pin: String) {
                // userId and the method from args go with the PIN, so it is checked against the
                // same verification that was started.
                viewModel.processAction(
                    ValidateVerificationPinAction(pin, args.userId, args.verificationMethod)
                )
            }
        })

        // Resending starts the same verification again, with a new countdown.
        binding.resend.setOnClickListener {
            // Drops any partly typed or rejected digits before a new code is requested.
            binding.verificationPinView.clear()
            viewModel.processAction(StartVerificationAction(verificationProcessData))
        }

        binding.useDifferentMethod.setOnClickListener {
            // Returns to the previous destination so the user can pick another method.
            findNavController().popBackStack()
        }
    }

    override fun render(state: UserVerificationProcessViewState): Unit = with(binding) {
        titleText.text = state.title
        descriptionText.text = state.description

        state.pinLength.consume { pinLength ->
            // Push needs no PIN, so its field stays hidden.
            verificationPinView.isVisible = pinLength > 0
            // For a pinLength of 6, the field is set to six digits and the keyboard opens; for 0,
            // both calls are skipped, so no keyboard appears.
            if (pinLength > 0) {
                verificationPinView.setPinLength(pinLength)
                verificationPinView.openKeyboard()
            }
        }

        // Called on every state, not only on events, so the button's text and enabled flag always
        // follow the latest state.
        renderAction(state)

        state.invalidVerificationPin?.consume {
            // A rejected PIN is cleared before the error shows, so the user types again from the
            // first digit.
            verificationPinView.clear()
            verificationPinView.showError(getString(R.string.invalid_verification_pin))
        }
        state.invalidWhatsAppVerification?.consume {
            // Unlike the invalid PIN case, the typed digits are kept and only the pending message
            // is shown.
            verificationPinView.showError(getString(R.string.whatsapp_verification_pending))
        }
        state.smsAutomaticallyRead?.consume {
            // Only reports the automatic read to tracking; nothing on screen changes.
            viewModel.trackSmsAutomaticallyRead(args.countryCode, args.isNewUser)
        }
        // Start errors and general errors both use the same long error snackbar.
        state.startingVerificationError?.consume { showError(it) }
        state.error?.consume { showError(it) }
        state.verificationCompleted?.consume {
            // Tracking runs before restartApp, because restartApp finishes this activity.
            viewModel.trackRegistrationFinished(args.countryCode, args.isNewUser)
            restartApp()
        }
    }

    /**
     * While loading the button shows what is going on; otherwise the resend text, enabled only
     * once the countdown has run out.
     */
    private fun renderAction(state: UserVerificationProcessViewState) = with(binding.resend) {
        // The loader and loadingMessage take the button while work is running; otherwise the
        // loader is hidden and actionText comes back.
        if (state.isLoading) {
            text = state.loadingMessage
            showLoader()
        } else {
            hideLoader()
            text = state.actionText
            // actionIcon is optional; when it is null, the icon already on the button stays.
            state.actionIcon?.let { setIconResource(it) }
        }
        // Example: with isLoading false and the countdown still running, the button shows
        // actionText but stays disabled until the timer stops.
        isEnabled = !state.isLoading && !state.isResendVerificationTimerRunning
    }

    private fun showError(message: String) {
        // Anchors the snackbar to the activity window's root view; when the fragment has no
        // activity, nothing is shown.
        activity?.window?.decorView?.rootView?.let {
            TwilioSnackbar.make(it, message, Snackbar.LENGTH_LONG, TwilioSnackbarOption.ERROR).show()
        }
    }

    /**
     * The registration screens are dropped, so back does not return to them.
     */
    private fun restartApp() {
        // NEW_TASK together with CLEAR_TASK replaces the whole task with InitializationActivity.
        startActivity(
            InitializationActivity.getIntent(requireContext())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity?.finish()
    }
}
