/*
 * Builds UserVerificationProcessViewModel instances that need both injected dependencies and a
 * per-call VerificationProcessData. It has no argument-free get, so
 * UserVerificationProcessViewModel_Factory_Impl wraps it and passes the caller's args into get.
 * get pulls the state machine factory and the AnalyticsController from providers and hands all
 * three to newInstance.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.authy.models.analytics.AnalyticsController;

import javax.inject.Provider;

public final class UserVerificationProcessViewModel_Factory {
  private final Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public UserVerificationProcessViewModel_Factory(
      Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userVerificationProcessStateMachineFactoryProvider = userVerificationProcessStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * args is not stored, so each call uses only the data it is given. Two view models built with
   * different data share nothing through this factory except what the providers return.
   */
  public UserVerificationProcessViewModel get(UserVerificationProcessViewModel.VerificationProcessData args) {
    return newInstance(userVerificationProcessStateMachineFactoryProvider.get(), analyticsControllerProvider.get(), args);
  }

  public static UserVerificationProcessViewModel_Factory create(
      Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new UserVerificationProcessViewModel_Factory(userVerificationProcessStateMachineFactoryProvider, analyticsControllerProvider);
  }

  /**
   * Passes its arguments to the constructor, without checks, in the order factory, controller,
   * args.
   */
  public static UserVerificationProcessViewModel newInstance(
      UserVerificationProcessStateMachine.Factory userVerificationProcessStateMachineFactory,
      AnalyticsController analyticsController, UserVerificationProcessViewModel.VerificationProcessData args) {
    return new UserVerificationProcessViewModel(userVerificationProcessStateMachineFactory, analyticsController, args);
  }
}
