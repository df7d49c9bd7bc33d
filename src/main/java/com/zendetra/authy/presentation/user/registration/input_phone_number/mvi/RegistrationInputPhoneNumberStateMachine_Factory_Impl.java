/*
 * Adapts a delegate factory to the RegistrationInputPhoneNumberStateMachine.Factory interface, so
 * callers pass a ThreadUtil when they create the state machine and the delegate supplies the
 * injected dependencies. The static create wraps one adapter in a Provider that returns that same
 * adapter each time.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberStateMachine_Factory_Impl implements RegistrationInputPhoneNumberStateMachine.Factory {
  private final RegistrationInputPhoneNumberStateMachine_Factory delegateFactory;

  RegistrationInputPhoneNumberStateMachine_Factory_Impl(
      RegistrationInputPhoneNumberStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegistrationInputPhoneNumberStateMachine create(StateMachine.ThreadUtil threadUtil) {
    // The threadUtil is forwarded unchanged; the delegate's get combines it with its own providers
    // to build the state machine.
    return delegateFactory.get(threadUtil);
  }

  public static Provider<RegistrationInputPhoneNumberStateMachine.Factory> create(
      RegistrationInputPhoneNumberStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputPhoneNumberStateMachine_Factory_Impl(delegateFactory));
  }
}
