/*
 * Shows the verification methods a user may pick and sends the chosen one on to the verification
 * process screen. Dependencies are injected in onAttach, and the view model is built lazily on
 * first access with the injected factory and the deviceCount navigation argument. onViewCreated
 * subscribes render to the view state; render shows or hides the four method buttons and then
 * highlights the first visible one. Each button click logs an analytics event and then navigates,
 * passing this screen's arguments together with the chosen method.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.di.create
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.FragmentUserVerificationSelectorBinding
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.navigateSafe
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewState
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class UserVerificationSelectorFragment :
    Fragment(R.layout.fragment_user_verification_selector),
    MVIView<UserVerificationSelectorViewState> {

    val binding: FragmentUserVerificationSelectorBinding by viewBinding(FragmentUserVerificationSelectorBinding::bind)
    private val args: UserVerificationSelectorFragmentArgs by navArgs()
    /**
     * The lazy view model delegate reads the lateinit factory on first access, so viewModel must
     * not be touched before onAttach has injected it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    val viewModel: UserVerificationSelectorViewModel by viewModels {
        factory.create(args.deviceCount)
    }

    @Inject
    lateinit var factory: UserVerificationSelectorViewModel.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens right after super.onAttach, before onViewCreated first reads
        // viewModel, which is the order the lazy view model depends on.
        Authy.getComponentBuilder(context)
            .userVerificationComponent()
            .create().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner rather than the fragment itself as the lifecycle owner for state
        // updates.
        observe(viewModel.getViewState(), viewLifecycleOwner, ::render)

        binding.receiveWhatsApp.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.WHATS_APP)
            navigateToVerificationProcess(VerificationMethod.WHATS_APP)
        }

        // The analytics enum names this choice DEVICE, while the navigation argument uses
        // VerificationMethod.PUSH for the same button.
        binding.useExistingDevice.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.DEVICE)
            navigateToVerificationProcess(VerificationMethod.PUSH)
        }

        binding.receiveSms.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.SMS)
            navigateToVerificationProcess(VerificationMethod.SMS)
        }

        binding.receiveCall.setOnClickListener {
            trackVerificationMethodSelected(RegistrationEvent.VerificationMethod.CALL)
            navigateToVerificationProcess(VerificationMethod.CALL)
        }
    }

    /**
     * Adds countryCode and isNewUser from this screen's navigation arguments to the selected
     * method for the analytics call.
     */
    private fun trackVerificationMethodSelected(verificationMethod: RegistrationEvent.VerificationMethod) {
        viewModel.trackVerificationMethodSelected(
            requireContext(),
            args.countryCode,
            args.isNewUser,
            verificationMethod
        )
    }

    private fun navigateToVerificationProcess(verificationMethod: VerificationMethod) {
        // userId, countryCode, phoneNumber and isNewUser are forwarded unchanged from this
        // screen's arguments; only verificationMethod comes from the button that was tapped.
        findNavController().navigateSafe(
            UserVerificationSelectorFragmentDirections
                .actionVerificationFragmentToUserVerificationProcessFragment(
                    userId = args.userId,
                    countryCode = args.countryCode,
                    phoneNumber = args.phoneNumber,
                    verificationMethod = verificationMethod,
                    isNewUser = args.isNewUser
                )
        )
    }

    override fun render(state: UserVerificationSelectorViewState) = with(binding) {
        // WhatsApp needs two conditions: the state must list it and the view model's runtime check
        // must pass. If the state contains WHATS_APP but isWhatsAppVerificationEnabled returns
        // false, the button stays hidden.
        receiveWhatsApp.isVisible = VerificationMethod.WHATS_APP in state.verificationMethods
                && viewModel.isWhatsAppVerificationEnabled(requireContext())
        useExistingDevice.isVisible = VerificationMethod.PUSH in state.verificationMethods
        receiveSms.isVisible = VerificationMethod.SMS in state.verificationMethods
        receiveCall.isVisible = VerificationMethod.CALL in state.verificationMethods
        // Must run after the visibility updates above, because the highlight goes to whichever
        // button is visible at that moment.
        highlightFirstVerificationMethod()
    }

    // Colors the first visible method button as the primary choice
    private fun highlightFirstVerificationMethod() {
        // allViews walks the container and its descendants in layout order, so with SMS and CALL
        // visible and the others hidden, the SMS button is picked if it comes first in the layout.
        // When no button is visible the result is null, and the safe calls below do nothing.
        val firstVerificationMethodContainer = binding.verificationMethodsContainer
            .allViews
            .firstOrNull { it.isVisible && it is MaterialButton } as? MaterialButton
        // The chosen button gets a white icon and white text on a navy blue background so that it
        // stands out as the primary option.
        firstVerificationMethodContainer?.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        firstVerificationMethodContainer?.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.navy_blue)
        )
        firstVerificationMethodContainer?.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        )
    }
}
