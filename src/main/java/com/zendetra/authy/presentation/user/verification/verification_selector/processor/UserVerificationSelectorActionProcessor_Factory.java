/*
 * Supplies UserVerificationSelectorActionProcessor instances to Dagger from a single
 * UserVerificationUseCase provider. get fetches a use case and passes it to newInstance, which
 * calls the processor constructor. Each get returns a new processor; whether the use case is
 * shared depends on that provider's scope.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor;

import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationSelectorActionProcessor_Factory implements Factory<UserVerificationSelectorActionProcessor> {
  private final Provider<UserVerificationUseCase> userVerificationUseCaseProvider;

  public UserVerificationSelectorActionProcessor_Factory(
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider) {
    this.userVerificationUseCaseProvider = userVerificationUseCaseProvider;
  }

  @Override
  public UserVerificationSelectorActionProcessor get() {
    return newInstance(userVerificationUseCaseProvider.get());
  }

  public static UserVerificationSelectorActionProcessor_Factory create(
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider) {
    return new UserVerificationSelectorActionProcessor_Factory(userVerificationUseCaseProvider);
  }

  /**
   * Builds a processor directly from a use case, without going through a Provider.
   */
  public static UserVerificationSelectorActionProcessor newInstance(
      UserVerificationUseCase userVerificationUseCase) {
    return new UserVerificationSelectorActionProcessor(userVerificationUseCase);
  }
}
