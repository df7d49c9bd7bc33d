/*
 * Gives UserVerificationProcessFragment its view model Factory. create and the constructor wrap a
 * provider; each injectMembers call takes one Factory from it and passes it to the static
 * injectFactory, which assigns the fragment's factory field.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui;

import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UserVerificationProcessFragment. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class UserVerificationProcessFragment_MembersInjector implements MembersInjector<UserVerificationProcessFragment> {
  /**
   * Asked once per injectMembers call, so each injected fragment gets whatever the binding
   * supplies at that moment.
   */
  private final Provider<UserVerificationProcessViewModel.Factory> factoryProvider;

  public UserVerificationProcessFragment_MembersInjector(
      Provider<UserVerificationProcessViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UserVerificationProcessFragment> create(
      Provider<UserVerificationProcessViewModel.Factory> factoryProvider) {
    return new UserVerificationProcessFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(UserVerificationProcessFragment instance) {
    // The static injectFactory can also be called directly with a Factory that is already built.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(
      UserVerificationProcessFragment instance, UserVerificationProcessViewModel.Factory factory) {
    instance.factory = factory;
  }
}
