/*
 * Holds the email step's screen logic. It builds a state machine when it is constructed, forwards
 * view actions to it and exposes its StateFlow of view state for the UI. It also keeps two fields
 * the screen sets, and it reads the entry method when sending the registration email analytics
 * event.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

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
open class RegistrationInputEmailViewModel @Inject constructor(
    registrationInputEmailStateMachineFactory: RegistrationInputEmailStateMachine.Factory,
    private val analyticsController: AnalyticsController
) : ViewModel() {
    var emailHintSelectorDisplayed: Boolean = false

    /**
     * Defaults to MANUAL. trackRegistrationEmail reports whatever value is stored here when it is
     * called, so this field must be updated before that call.
     */
    var emailEnteredMethod: RegistrationEvent.InputMethod = RegistrationEvent.InputMethod.MANUAL

    private val registrationInputEmailStateMachine =
        registrationInputEmailStateMachineFactory.create(
            threader = getStateMachineThreader()
        )

    val viewState: StateFlow<RegistrationInputEmailViewState> =
        registrationInputEmailStateMachine.viewState

    fun processAction(action: RegistrationInputEmailViewAction) {
        registrationInputEmailStateMachine.processViewAction(action)
    }

    open fun trackRegistrationEmail(countryCode: String) {
        // The cast assumes the factory returns a RegistrationEvent for REGISTRATION_EMAIL; any
        // other event type throws ClassCastException.
        val event = EventFactory.createEvent(EventType.REGISTRATION_EMAIL) as RegistrationEvent
        event.setIsNew(true)
        event.setEmailEnteredMethod(emailEnteredMethod)
        event.setCountryCode(countryCode)
        analyticsController.sendRegistrationEvent(event)
    }
}
