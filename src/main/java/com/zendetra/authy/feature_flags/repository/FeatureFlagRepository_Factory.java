/*
 * Dagger factory for FeatureFlagRepository that holds a provider for the whole list of
 * FeatureFlagProvider instances. On each get() it resolves that list and hands it to the
 * repository constructor through newInstance.
 */
package com.zendetra.authy.feature_flags.repository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagRepository_Factory implements Factory<FeatureFlagRepository> {
  private final Provider<List<FeatureFlagProvider>> providersProvider;

  public FeatureFlagRepository_Factory(Provider<List<FeatureFlagProvider>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public FeatureFlagRepository get() {
    // The list is fetched anew on every call, so its contents and order are whatever the list
    // provider yields at that moment.
    return newInstance(providersProvider.get());
  }

  public static FeatureFlagRepository_Factory create(
      Provider<List<FeatureFlagProvider>> providersProvider) {
    return new FeatureFlagRepository_Factory(providersProvider);
  }

  public static FeatureFlagRepository newInstance(List<FeatureFlagProvider> providers) {
    return new FeatureFlagRepository(providers);
  }
}
