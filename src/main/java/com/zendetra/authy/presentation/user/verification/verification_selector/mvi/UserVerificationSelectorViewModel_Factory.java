/*
 * Builds the verification selector view model from three injected dependencies plus an account id
 * given at call time. get reads the state machine factory, feature flag repository and analytics
 * controller from their providers. It hands them, together with the id, to newInstance, which
 * calls the view model constructor. Callers reach it through
 * UserVerificationSelectorViewModel_Factory_Impl, which implements
 * UserVerificationSelectorViewModel.Factory.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.analytics.AnalyticsController;

import javax.inject.Provider;

public final class UserVerificationSelectorViewModel_Factory {
  private final Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public UserVerificationSelectorViewModel_Factory(
      Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userVerificationSelectorStateMachineFactoryProvider = userVerificationSelectorStateMachineFactoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * accountId is the only per-call input and is passed through as given. Each call queries all
   * three providers and returns a new view model.
   */
  public UserVerificationSelectorViewModel get(Integer accountId) {
    return newInstance(userVerificationSelectorStateMachineFactoryProvider.get(), featureFlagRepositoryProvider.get(), analyticsControllerProvider.get(), accountId);
  }

  public static UserVerificationSelectorViewModel_Factory create(
      Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new UserVerificationSelectorViewModel_Factory(userVerificationSelectorStateMachineFactoryProvider, featureFlagRepositoryProvider, analyticsControllerProvider);
  }

  /**
   * Argument order matches the view model constructor: state machine factory, feature flags,
   * analytics, then account id.
   */
  public static UserVerificationSelectorViewModel newInstance(
      UserVerificationSelectorStateMachine.Factory userVerificationSelectorStateMachineFactory,
      FeatureFlagRepository featureFlagRepository, AnalyticsController analyticsController,
      Integer accountId) {
    return new UserVerificationSelectorViewModel(userVerificationSelectorStateMachineFactory, featureFlagRepository, analyticsController, accountId);
  }
}
