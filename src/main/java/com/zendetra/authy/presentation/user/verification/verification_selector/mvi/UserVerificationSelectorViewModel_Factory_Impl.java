/*
 * Exposes UserVerificationSelectorViewModel_Factory through the
 * UserVerificationSelectorViewModel.Factory interface, forwarding each create(accountId) call to
 * the delegate's get.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationSelectorViewModel_Factory_Impl implements UserVerificationSelectorViewModel.Factory {
  private final UserVerificationSelectorViewModel_Factory delegateFactory;

  UserVerificationSelectorViewModel_Factory_Impl(
      UserVerificationSelectorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationSelectorViewModel create(Integer accountId) {
    return delegateFactory.get(accountId);
  }

  /**
   * The returned Provider always hands back this single adapter instance, while each create call
   * on it still builds a new view model.
   */
  public static Provider<UserVerificationSelectorViewModel.Factory> create(
      UserVerificationSelectorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationSelectorViewModel_Factory_Impl(delegateFactory));
  }
}
