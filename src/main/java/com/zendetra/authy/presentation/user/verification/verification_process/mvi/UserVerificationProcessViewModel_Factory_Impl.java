/*
 * Exposes UserVerificationProcessViewModel_Factory through the
 * UserVerificationProcessViewModel.Factory interface, so callers supply only
 * VerificationProcessData and the injected dependencies come from the delegate. The static create
 * wraps one adapter in a Provider that returns that same instance.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationProcessViewModel_Factory_Impl implements UserVerificationProcessViewModel.Factory {
  private final UserVerificationProcessViewModel_Factory delegateFactory;

  UserVerificationProcessViewModel_Factory_Impl(
      UserVerificationProcessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationProcessViewModel create(UserVerificationProcessViewModel.VerificationProcessData args) {
    // Forwards args unchanged; the delegate resolves its two providers again on every call.
    return delegateFactory.get(args);
  }

  public static Provider<UserVerificationProcessViewModel.Factory> create(
      UserVerificationProcessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessViewModel_Factory_Impl(delegateFactory));
  }
}
