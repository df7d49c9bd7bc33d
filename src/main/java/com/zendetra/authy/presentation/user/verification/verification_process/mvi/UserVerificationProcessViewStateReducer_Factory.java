/*
 * Supplies UserVerificationProcessViewStateReducer instances, each built from a Context taken from
 * the provider. get resolves the Context and calls newInstance, which invokes the constructor.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationProcessViewStateReducer_Factory implements Factory<UserVerificationProcessViewStateReducer> {
  private final Provider<Context> contextProvider;

  public UserVerificationProcessViewStateReducer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserVerificationProcessViewStateReducer get() {
    // The Context is fetched on each get, so the reducer receives whatever Context the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static UserVerificationProcessViewStateReducer_Factory create(
      Provider<Context> contextProvider) {
    return new UserVerificationProcessViewStateReducer_Factory(contextProvider);
  }

  /**
   * Usable without a provider when a Context is already at hand; no null check is applied.
   */
  public static UserVerificationProcessViewStateReducer newInstance(Context context) {
    return new UserVerificationProcessViewStateReducer(context);
  }
}
