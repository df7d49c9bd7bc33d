/*
 * Sets a HintManager and a ViewModelProvider.Factory into fields of a
 * RegistrationInputEmailFragment. injectMembers resolves both providers and assigns them through
 * the static helpers, hint manager first, then factory. The helpers write the fields directly, so
 * those fields must stay reachable from this package.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.util.HintManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationInputEmailFragment_MembersInjector implements MembersInjector<RegistrationInputEmailFragment> {
  private final Provider<HintManager> hintManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public RegistrationInputEmailFragment_MembersInjector(Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.hintManagerProvider = hintManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<RegistrationInputEmailFragment> create(
      Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new RegistrationInputEmailFragment_MembersInjector(hintManagerProvider, factoryProvider);
  }

  /**
   * Must run before the fragment reads hintManager or factory, since this is where both are set.
   */
  @Override
  public void injectMembers(RegistrationInputEmailFragment instance) {
    injectHintManager(instance, hintManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectHintManager(RegistrationInputEmailFragment instance,
      HintManager hintManager) {
    // Plain field write with no null check; whatever the provider returned is stored.
    instance.hintManager = hintManager;
  }

  public static void injectFactory(RegistrationInputEmailFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
