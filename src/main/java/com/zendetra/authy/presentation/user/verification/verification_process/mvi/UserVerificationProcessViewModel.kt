/*
 * Exposes the verification state machine to the UI and reports registration analytics. Dagger
 * builds the view model through its assisted Factory with the per-screen VerificationProcessData.
 * That data seeds the state machine and also decides the verification method reported when
 * registration finishes. Actions from the UI pass straight to the machine, and its view state is
 * read back as a StateFlow.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import androidx.lifecycle.ViewModel

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.di.AssistedViewModelFactory
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.getStateMachineThreader
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.RegistrationEvent

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
open class UserVerificationProcessViewModel @AssistedInject constructor(
    userVerificationProcessStateMachineFactory: UserVerificationProcessStateMachine.Factory,
    private val analyticsController: AnalyticsController,
    @Assisted private val verificationProcessData: VerificationProcessData
) : ViewModel() {
    /* инициализация StateMachine */
    private val userVerificationProcessStateMachine = userVerificationProcessStateMachineFactory.create(
        verificationProcessData,
        getStateMachineThreader()
    )
    /**
     * Reads through to the machine on each access instead of holding its own field.
     */
    val viewState: StateFlow<UserVerificationProcessViewState>
        get() = userVerificationProcessStateMachine.viewState

    fun processAction(action: UserVerificationProcessViewAction) {
        userVerificationProcessStateMachine.processViewAction(action)
    }

    /**
     * Throws ClassCastException if EventFactory returns anything other than a RegistrationEvent
     * for this event type.
     */
    fun trackSmsAutomaticallyRead(countryCode: String, isNewUser: Boolean) {
        (EventFactory.createEvent(EventType.REGISTRATION_SMS_AUTOMATICALLY_READ) as RegistrationEvent).apply {
            setCountryCode(countryCode)
            setIsNew(isNewUser)
            // Sent last inside apply, so the country code and new-user flag are already set when
            // the event is dispatched.
            analyticsController.sendRegistrationEvent(this)
        }
    }

    fun trackRegistrationFinished(countryCode: String, isNewUser: Boolean) {
        (EventFactory.createEvent(EventType.REGISTRATION_FINISH) as RegistrationEvent).apply {
            // Maps the domain method to the analytics enum, with PUSH reported as DEVICE. The when
            // has no else, so adding a VerificationMethod value stops compilation here until it is
            // mapped.
            setVerificationMethod(when (verificationProcessData.verificationMethod) {
                VerificationMethod.PUSH -> RegistrationEvent.VerificationMethod.DEVICE
                VerificationMethod.WHATS_APP -> RegistrationEvent.VerificationMethod.WHATS_APP
                VerificationMethod.SMS -> RegistrationEvent.VerificationMethod.SMS
                VerificationMethod.CALL -> RegistrationEvent.VerificationMethod.CALL
            })
            setCountryCode(countryCode)
            setIsNew(isNewUser)
            analyticsController.sendRegistrationEvent(this)
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<VerificationProcessData> {
        override fun create(data: VerificationProcessData): UserVerificationProcessViewModel
    }

    /**
     * Per-screen input passed as assisted data. It seeds StartVerificationAction and supplies the
     * method reported by trackRegistrationFinished, while that method takes the country code as
     * its own argument.
     */
    data class VerificationProcessData(
        val userId: String,
        val countryCode: String,
        val phoneNumber: String,
        val verificationMethod: VerificationMethod
    )
}
