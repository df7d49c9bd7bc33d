/*
 * Assembles the email-step state machine. An injected action processor turns view actions into
 * results, and an injected reducer folds those results into view state, starting from
 * RegistrationInputEmailViewState.getInit(). The caller supplies the threading utility when it
 * creates the machine. Assisted injection lets the ViewModel pass that threader while Dagger fills
 * in the rest.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RegistrationInputEmailStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>,
    stateReducer: ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>,
    @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<RegistrationInputEmailViewAction, RegistrationInputEmailViewState, RegistrationInputEmailViewResult>(
    actionProcessor,
    stateReducer,
    null,
    RegistrationInputEmailViewState.getInit(),
    threader
) {

    @AssistedFactory
    interface Factory {
        fun create(threader: StateMachine.ThreadUtil): RegistrationInputEmailStateMachine
    }
}
