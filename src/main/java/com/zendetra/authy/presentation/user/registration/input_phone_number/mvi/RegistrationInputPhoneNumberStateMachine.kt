/*
 * Configures the generic StateMachine for the phone-number step. It hands the base class an action
 * processor typed from view actions to results and a reducer typed over view state and results.
 * The starting state comes from getInit(). The processor and reducer are injected, but the
 * threader must be passed in at creation, which is why the class is built through an assisted
 * factory.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RegistrationInputPhoneNumberStateMachine @AssistedInject constructor(
  actionProcessor: ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>,
  stateReducer: ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>,
  @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<RegistrationInputPhoneNumberViewAction,
    RegistrationInputPhoneNumberViewState,
    RegistrationInputPhoneNumberViewResult>(
  actionProcessor = actionProcessor,
  stateReducer = stateReducer,
  initViewState = RegistrationInputPhoneNumberViewState.getInit(),
  threader = threader
) {

  /**
   * Callers must build instances through this factory because the threader is not provided by the
   * injection graph; create supplies it and the rest is injected.
   */
  @AssistedFactory
  interface Factory {
    fun create(threader: StateMachine.ThreadUtil): RegistrationInputPhoneNumberStateMachine
  }
}
