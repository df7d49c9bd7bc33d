/*
 * Adapts RegistrationInputEmailStateMachine_Factory to the
 * RegistrationInputEmailStateMachine.Factory interface, so a ThreadUtil is supplied at creation
 * time while the delegate supplies the remaining dependencies. The static create wraps a single
 * adapter in Dagger's InstanceFactory, so all Provider.get calls share it.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegistrationInputEmailStateMachine_Factory_Impl implements RegistrationInputEmailStateMachine.Factory {
  private final RegistrationInputEmailStateMachine_Factory delegateFactory;

  RegistrationInputEmailStateMachine_Factory_Impl(
      RegistrationInputEmailStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegistrationInputEmailStateMachine create(StateMachine.ThreadUtil threadUtil) {
    // Each call builds a new state machine through the delegate; nothing is cached here.
    return delegateFactory.get(threadUtil);
  }

  public static Provider<RegistrationInputEmailStateMachine.Factory> create(
      RegistrationInputEmailStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputEmailStateMachine_Factory_Impl(delegateFactory));
  }
}
