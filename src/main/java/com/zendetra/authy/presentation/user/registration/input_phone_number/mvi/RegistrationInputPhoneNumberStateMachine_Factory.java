/*
 * Creates RegistrationInputPhoneNumberStateMachine objects whose processor and reducer come from
 * the graph while the caller passes the StateMachine.ThreadUtil. Because that value arrives per
 * call, code that needs a machine keeps this factory and calls get(threader), and every call
 * constructs a separate machine.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

/**
 * Does not implement Factory: the assisted values come from the caller on each get(), the rest
 * from providers.
 */
public final class RegistrationInputPhoneNumberStateMachine_Factory {
  private final Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider;

  public RegistrationInputPhoneNumberStateMachine_Factory(
      Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * The threader is passed through untouched as the last constructor argument, and only the
   * processor and reducer are looked up.
   */
  public RegistrationInputPhoneNumberStateMachine get(StateMachine.ThreadUtil threader) {
    // The providers are queried per call, so two machines built in a row share a processor or
    // reducer only if that binding caches.
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threader);
  }

  public static RegistrationInputPhoneNumberStateMachine_Factory create(
      Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider) {
    return new RegistrationInputPhoneNumberStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * A caller that already has a processor, a reducer and a threader can build a machine here
   * without any providers.
   */
  public static RegistrationInputPhoneNumberStateMachine newInstance(
      ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult> actionProcessor,
      ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult> stateReducer,
      StateMachine.ThreadUtil threader) {
    return new RegistrationInputPhoneNumberStateMachine(actionProcessor, stateReducer, threader);
  }
}
