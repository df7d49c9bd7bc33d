/*
 * Dagger factory that builds a FeatureFlagTestFetcher from three injected providers: an Android
 * Context, a FeatureFlagRepository and a ConcreteCountDownProvider. create wraps the providers
 * once. Each get() call then pulls a value from every provider and passes them to newInstance, so
 * whether the dependencies are shared depends only on how those providers are scoped. newInstance
 * can also be called directly when a caller already holds all three dependencies.
 */
package com.zendetra.authy.feature_flags;

import android.content.Context;

import com.zendetra.authy.app_protection.ConcreteCountDownProvider;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagTestFetcher_Factory implements Factory<FeatureFlagTestFetcher> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<ConcreteCountDownProvider> countDownProvider;

  public FeatureFlagTestFetcher_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<ConcreteCountDownProvider> countDownProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.countDownProvider = countDownProvider;
  }

  @Override
  public FeatureFlagTestFetcher get() {
    // Providers are resolved in constructor parameter order and nothing is cached here, so two
    // get() calls construct two separate fetchers.
    return newInstance(contextProvider.get(), featureFlagRepositoryProvider.get(), countDownProvider.get());
  }

  public static FeatureFlagTestFetcher_Factory create(
      Provider<Context> contextProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<ConcreteCountDownProvider> countDownProvider) {
    return new FeatureFlagTestFetcher_Factory(contextProvider, featureFlagRepositoryProvider, countDownProvider);
  }

  public static FeatureFlagTestFetcher newInstance(Context context,
      FeatureFlagRepository featureFlagRepository, ConcreteCountDownProvider countDownProvider) {
    return new FeatureFlagTestFetcher(context, featureFlagRepository, countDownProvider);
  }
}
