/*
 * Builds a CountrySelectorViewModel, handing it the state-machine factory itself rather than a
 * built CountrySelectorStateMachine.
 */
package com.zendetra.authy.presentation.countries.mvi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CountrySelectorViewModel on every get(); nothing here caches the result.
 */
public final class CountrySelectorViewModel_Factory implements Factory<CountrySelectorViewModel> {
  /**
   * The provider is asked once per get(), so whether view models share one state-machine factory
   * depends on that binding.
   */
  private final Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider;

  public CountrySelectorViewModel_Factory(
      Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider) {
    this.countrySelectorStateMachineFactoryProvider = countrySelectorStateMachineFactoryProvider;
  }

  @Override
  public CountrySelectorViewModel get() {
    return newInstance(countrySelectorStateMachineFactoryProvider.get());
  }

  public static CountrySelectorViewModel_Factory create(
      Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider) {
    // Returns a new factory per call, holding the given provider.
    return new CountrySelectorViewModel_Factory(countrySelectorStateMachineFactoryProvider);
  }

  public static CountrySelectorViewModel newInstance(
      CountrySelectorStateMachine.Factory countrySelectorStateMachineFactory) {
    // A static path for a caller that already holds the state-machine factory.
    return new CountrySelectorViewModel(countrySelectorStateMachineFactory);
  }
}
