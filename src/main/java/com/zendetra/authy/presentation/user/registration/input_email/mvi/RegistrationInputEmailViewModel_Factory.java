/*
 * Builds RegistrationInputEmailViewModel instances for Dagger from a state-machine factory and an
 * AnalyticsController. get resolves both providers and passes the results to newInstance, which
 * calls the view model constructor directly. create only wraps the two providers and triggers no
 * resolution.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputEmailViewModel_Factory implements Factory<RegistrationInputEmailViewModel> {
  private final Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public RegistrationInputEmailViewModel_Factory(
      Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.registrationInputEmailStateMachineFactoryProvider = registrationInputEmailStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public RegistrationInputEmailViewModel get() {
    // Providers are resolved on each get, so every call yields a new view model with freshly
    // fetched dependencies.
    return newInstance(registrationInputEmailStateMachineFactoryProvider.get(), analyticsControllerProvider.get());
  }

  public static RegistrationInputEmailViewModel_Factory create(
      Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new RegistrationInputEmailViewModel_Factory(registrationInputEmailStateMachineFactoryProvider, analyticsControllerProvider);
  }

  /**
   * Lets code holding both dependencies build a view model without going through providers;
   * argument order matches the constructor.
   */
  public static RegistrationInputEmailViewModel newInstance(
      RegistrationInputEmailStateMachine.Factory registrationInputEmailStateMachineFactory,
      AnalyticsController analyticsController) {
    return new RegistrationInputEmailViewModel(registrationInputEmailStateMachineFactory, analyticsController);
  }
}
