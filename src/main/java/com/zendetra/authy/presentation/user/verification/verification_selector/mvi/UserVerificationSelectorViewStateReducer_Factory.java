/*
 * Builds UserVerificationSelectorViewStateReducer objects with its no-argument constructor. create
 * returns the single shared factory, while get and newInstance return a new reducer on every call,
 * so reducers are never shared between callers.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import dagger.internal.Factory;

/**
 * UserVerificationSelectorViewStateReducer has no dependencies, so one stateless factory is shared
 * and each get() builds a new instance.
 */
public final class UserVerificationSelectorViewStateReducer_Factory implements Factory<UserVerificationSelectorViewStateReducer> {
  @Override
  public UserVerificationSelectorViewStateReducer get() {
    return newInstance();
  }

  public static UserVerificationSelectorViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserVerificationSelectorViewStateReducer newInstance() {
    return new UserVerificationSelectorViewStateReducer();
  }

  /**
   * The holder class loads, and so INSTANCE is built, only when create is first called.
   */
  private static final class InstanceHolder {
    private static final UserVerificationSelectorViewStateReducer_Factory INSTANCE = new UserVerificationSelectorViewStateReducer_Factory();
  }
}
