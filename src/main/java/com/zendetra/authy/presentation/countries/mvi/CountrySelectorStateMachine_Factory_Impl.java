/*
 * Adapts CountrySelectorStateMachine_Factory to the CountrySelectorStateMachine.Factory interface,
 * so callers supply a ThreadUtil when creating a state machine and the delegate supplies
 * everything else. The static create wraps one adapter in Dagger's InstanceFactory, so every
 * Provider.get returns that same adapter.
 */
package com.zendetra.authy.presentation.countries.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CountrySelectorStateMachine_Factory_Impl implements CountrySelectorStateMachine.Factory {
  private final CountrySelectorStateMachine_Factory delegateFactory;

  CountrySelectorStateMachine_Factory_Impl(CountrySelectorStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CountrySelectorStateMachine create(StateMachine.ThreadUtil threadUtil) {
    return delegateFactory.get(threadUtil);
  }

  public static Provider<CountrySelectorStateMachine.Factory> create(
      CountrySelectorStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new CountrySelectorStateMachine_Factory_Impl(delegateFactory));
  }
}
