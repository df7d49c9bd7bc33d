/*
 * Adapts UserVerificationProcessStateMachine_Factory to the
 * UserVerificationProcessStateMachine.Factory interface. Callers supply the
 * VerificationProcessData and a ThreadUtil when they create the state machine, and the delegate
 * provides the injected dependencies. The static create wraps one adapter in a Provider that
 * returns that same adapter each time.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationProcessStateMachine_Factory_Impl implements UserVerificationProcessStateMachine.Factory {
  private final UserVerificationProcessStateMachine_Factory delegateFactory;

  UserVerificationProcessStateMachine_Factory_Impl(
      UserVerificationProcessStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationProcessStateMachine create(final UserVerificationProcessViewModel.VerificationProcessData argument,
      StateMachine.ThreadUtil threadUtil) {
    // Both runtime arguments are forwarded unchanged, in the order the delegate's get expects:
    // data first, then threadUtil.
    return delegateFactory.get(argument, threadUtil);
  }

  public static Provider<UserVerificationProcessStateMachine.Factory> create(
      UserVerificationProcessStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessStateMachine_Factory_Impl(delegateFactory));
  }
}
