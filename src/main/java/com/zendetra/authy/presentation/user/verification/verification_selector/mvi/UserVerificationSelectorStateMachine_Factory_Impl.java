/*
 * Adapts UserVerificationSelectorStateMachine_Factory to the
 * UserVerificationSelectorStateMachine.Factory interface: create forwards its Integer and
 * ThreadUtil unchanged to the delegate's get.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationSelectorStateMachine_Factory_Impl implements UserVerificationSelectorStateMachine.Factory {
  private final UserVerificationSelectorStateMachine_Factory delegateFactory;

  UserVerificationSelectorStateMachine_Factory_Impl(
      UserVerificationSelectorStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationSelectorStateMachine create(Integer integer, StateMachine.ThreadUtil threadUtil) {
    return delegateFactory.get(integer, threadUtil);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter. The state machines it creates are still new on each create call.
   */
  public static Provider<UserVerificationSelectorStateMachine.Factory> create(
      UserVerificationSelectorStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationSelectorStateMachine_Factory_Impl(delegateFactory));
  }
}
