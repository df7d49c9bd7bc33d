/*
 * Puts a UserVerificationSelectorViewModel.Factory into UserVerificationSelectorFragment. The
 * provider is wrapped by create or the constructor; injectMembers reads it and hands the value to
 * the static injectFactory.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui;

import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UserVerificationSelectorFragment. Each inject method writes the
 * field directly, so the fields must stay non-private.
 */
public final class UserVerificationSelectorFragment_MembersInjector implements MembersInjector<UserVerificationSelectorFragment> {
  /**
   * Its get runs on every injectMembers call, so each fragment gets what the binding yields for
   * that call.
   */
  private final Provider<UserVerificationSelectorViewModel.Factory> factoryProvider;

  public UserVerificationSelectorFragment_MembersInjector(
      Provider<UserVerificationSelectorViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UserVerificationSelectorFragment> create(
      Provider<UserVerificationSelectorViewModel.Factory> factoryProvider) {
    return new UserVerificationSelectorFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(UserVerificationSelectorFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(
      UserVerificationSelectorFragment instance, UserVerificationSelectorViewModel.Factory factory) {
    // Assigns with no null check; the field takes exactly what the provider returned.
    instance.factory = factory;
  }
}
