/*
 * Holds the phone-number registration step for the view. It creates its state machine once,
 * exposes that machine's view-state flow, and forwards every view action to it. It also sends
 * registration analytics events. phoneInputMethod is mutable state that trackRegistrationCellphone
 * reads, so the view should set it before tracking a cellphone event.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import androidx.lifecycle.ViewModel
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.getStateMachineThreader
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
@RegistrationScope
class RegistrationInputPhoneNumberViewModel @Inject constructor(
    registrationInputPhoneNumberStateMachineFactory: RegistrationInputPhoneNumberStateMachine.Factory,
    private val analyticsController: AnalyticsController
) : ViewModel() {

    /**
     * Created once when the ViewModel is constructed, using the threader from
     * getStateMachineThreader, so it lives as long as this ViewModel.
     */
    private val registrationInputPhoneNumberStateMachine =
        registrationInputPhoneNumberStateMachineFactory.create(getStateMachineThreader())

    /**
     * Returns the machine's own flow on each read instead of keeping a separate copy.
     */
    val viewState: StateFlow<RegistrationInputPhoneNumberViewState>
        get() = registrationInputPhoneNumberStateMachine.viewState

    /**
     * Starts as MANUAL and goes into each cellphone event, so a different input method must be
     * assigned first to be reported.
     */
    var phoneInputMethod = RegistrationEvent.InputMethod.MANUAL

    var phoneNumberHintSelectorDisplayed = false

    fun processAction(action: RegistrationInputPhoneNumberViewAction) {
        registrationInputPhoneNumberStateMachine.processViewAction(action)
    }

    fun trackRegistrationInitEvent() {
        // The cast throws ClassCastException if the factory returns an event that is not a
        // RegistrationEvent.
        val event = EventFactory.createEvent(EventType.REGISTRATION_INIT) as RegistrationEvent
        analyticsController.sendRegistrationEvent(event)
    }

    fun trackRegistrationCellphone(countryCode: String) {
        val event = EventFactory.createEvent(EventType.REGISTRATION_CELLPHONE) as RegistrationEvent
        event.setCellphoneEnteredMethod(phoneInputMethod)
        event.setCountryCode(countryCode)
        analyticsController.sendRegistrationEvent(event)
    }
}
