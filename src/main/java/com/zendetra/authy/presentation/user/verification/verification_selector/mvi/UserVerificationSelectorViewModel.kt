/*
 * Backs the verification selector screen by owning a state machine built from the assisted device
 * count, exposing its view state flow and forwarding actions to it. Separately from that flow, it
 * decides from two feature flags and the installed packages whether WhatsApp verification is
 * offered. It also reports the chosen verification method as a registration analytics event.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.di.AssistedViewModelFactory
import com.zendetra.authy.extensions.getStateMachineThreader
import com.zendetra.authy.extensions.isPackageInstalled
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
open class UserVerificationSelectorViewModel @AssistedInject constructor(
    userVerificationSelectorStateMachineFactory: UserVerificationSelectorStateMachine.Factory,
    private val featureFlagRepository: FeatureFlagRepository,
    private val analyticsController: AnalyticsController,
    @Assisted private val deviceCount: Integer,
) : ViewModel() {

    /**
     * Created once, when the view model is constructed, so every processAction call and
     * getViewState read goes to this same machine.
     */
    private val userVerificationSelectorStateMachine =
        userVerificationSelectorStateMachineFactory.create(deviceCount, getStateMachineThreader())

    fun getViewState(): StateFlow<UserVerificationSelectorViewState> = userVerificationSelectorStateMachine.viewState

    fun processAction(action: UserVerificationSelectorViewAction) {
        userVerificationSelectorStateMachine.processViewAction(action)
    }

    fun isWhatsAppVerificationEnabled(context: Context): Boolean {
        val whatsappFeatureEnabled =
            featureFlagRepository.isFeatureEnabled(FeatureFlag.WHATS_APP_REGISTRATION)
        val showWhatsappNative =
            featureFlagRepository.isFeatureEnabled(FeatureFlag.VALIDATE_WHATS_APP_INSTALLED)
        // True only when WHATS_APP_REGISTRATION is on and either VALIDATE_WHATS_APP_INSTALLED is
        // off or a WhatsApp package is present. For example, both flags on with no package
        // installed gives false.
        return (!showWhatsappNative || isWhatsAppInstalled(context)) && whatsappFeatureEnabled
    }

    /**
     * Treats WhatsApp as installed if either of the two package names is found.
     */
    private fun isWhatsAppInstalled(context: Context): Boolean =
        context.packageManager.isPackageInstalled("com.whatsapp") ||
                context.packageManager.isPackageInstalled("com.whatsapp.w4b")

    fun trackVerificationMethodSelected(
        context: Context, countryCode: String, isNewUser: Boolean,
        verificationMethod: RegistrationEvent.VerificationMethod
    ) {
        // The cast throws ClassCastException if the factory returns a non-RegistrationEvent for
        // REGISTRATION_VERIFICATION.
        val registrationEvent =
            EventFactory.createEvent(EventType.REGISTRATION_VERIFICATION) as RegistrationEvent

        // The installed status is checked again at send time rather than reused from
        // isWhatsAppVerificationEnabled.
        registrationEvent.setIsWhatsAppInstalled(isWhatsAppInstalled(context))
        registrationEvent.setVerificationMethod(verificationMethod)
        registrationEvent.setCountryCode(countryCode)
        registrationEvent.setIsNew(isNewUser)

        analyticsController.sendRegistrationEvent(registrationEvent)
    }
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<Integer> {
        override fun create(data: Integer): UserVerificationSelectorViewModel
    }
}
