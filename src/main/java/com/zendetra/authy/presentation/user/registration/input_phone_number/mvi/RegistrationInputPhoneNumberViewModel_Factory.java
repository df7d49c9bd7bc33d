/*
 * Builds RegistrationInputPhoneNumberViewModel instances from two providers. get pulls one state
 * machine factory and one AnalyticsController and hands them to newInstance, which calls the
 * constructor. The static create wires the providers once, and code that already holds both
 * dependencies can call newInstance directly.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberViewModel_Factory implements Factory<RegistrationInputPhoneNumberViewModel> {
  private final Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public RegistrationInputPhoneNumberViewModel_Factory(
      Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.registrationInputPhoneNumberStateMachineFactoryProvider = registrationInputPhoneNumberStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public RegistrationInputPhoneNumberViewModel get() {
    // Both providers are queried on every get, so whether each view model sees the same factory
    // and controller depends on how those providers are scoped; the argument order must match the
    // constructor's.
    return newInstance(registrationInputPhoneNumberStateMachineFactoryProvider.get(), analyticsControllerProvider.get());
  }

  public static RegistrationInputPhoneNumberViewModel_Factory create(
      Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new RegistrationInputPhoneNumberViewModel_Factory(registrationInputPhoneNumberStateMachineFactoryProvider, analyticsControllerProvider);
  }

  /**
   * Performs no checks of its own, so null arguments go straight to the constructor.
   */
  public static RegistrationInputPhoneNumberViewModel newInstance(
      RegistrationInputPhoneNumberStateMachine.Factory registrationInputPhoneNumberStateMachineFactory,
      AnalyticsController analyticsController) {
    return new RegistrationInputPhoneNumberViewModel(registrationInputPhoneNumberStateMachineFactory, analyticsController);
  }
}
