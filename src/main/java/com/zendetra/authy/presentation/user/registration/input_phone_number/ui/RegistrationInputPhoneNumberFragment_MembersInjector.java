/*
 * Fills three fields of an already created RegistrationInputPhoneNumberFragment. injectMembers
 * pulls a HintManager, a ViewModelProvider.Factory and a FeatureFlagTestFetcher from its providers
 * and assigns each one through a static helper. The helpers write the fields directly, so those
 * fields cannot be private to the fragment, and the fragment must not use them before
 * injectMembers has run.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.util.HintManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberFragment_MembersInjector implements MembersInjector<RegistrationInputPhoneNumberFragment> {
  private final Provider<HintManager> hintManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;

  public RegistrationInputPhoneNumberFragment_MembersInjector(
      Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider) {
    this.hintManagerProvider = hintManagerProvider;
    this.factoryProvider = factoryProvider;
    this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
  }

  public static MembersInjector<RegistrationInputPhoneNumberFragment> create(
      Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider) {
    return new RegistrationInputPhoneNumberFragment_MembersInjector(hintManagerProvider, factoryProvider, featureFlagTestFetcherProvider);
  }

  @Override
  public void injectMembers(RegistrationInputPhoneNumberFragment instance) {
    // Each provider is queried once per call, in the order hint manager, factory, fetcher. Calling
    // injectMembers again replaces all three fields with whatever the providers return at that
    // time.
    injectHintManager(instance, hintManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
  }

  /**
   * The static helpers let other injection code set a single field without going through a
   * provider; each overwrites any earlier value, including with null.
   */
  public static void injectHintManager(RegistrationInputPhoneNumberFragment instance,
      HintManager hintManager) {
    instance.hintManager = hintManager;
  }

  public static void injectFactory(RegistrationInputPhoneNumberFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectFeatureFlagTestFetcher(RegistrationInputPhoneNumberFragment instance,
      FeatureFlagTestFetcher featureFlagTestFetcher) {
    instance.featureFlagTestFetcher = featureFlagTestFetcher;
  }
}
