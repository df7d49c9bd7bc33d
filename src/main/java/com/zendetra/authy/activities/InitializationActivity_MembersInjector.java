/*
 * Dagger members injector for InitializationActivity: it keeps one provider per injected field and
 * assigns all four fields on each injectMembers call. The token collection is wrapped in a Lazy,
 * while the lock manager, user id provider and feature flag repository are taken from their
 * providers immediately. Each static inject method writes one package-visible field, so the
 * activity's fields must not be private.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InitializationActivity_MembersInjector implements MembersInjector<InitializationActivity> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public InitializationActivity_MembersInjector(Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider, Provider<UserIdProvider> userIdProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.userIdProvider = userIdProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  public static MembersInjector<InitializationActivity> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider, Provider<UserIdProvider> userIdProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new InitializationActivity_MembersInjector(tokensCollectionProvider, lockManagerProvider, userIdProvider, featureFlagRepositoryProvider);
  }

  @Override
  public void injectMembers(InitializationActivity instance) {
    // DoubleCheck.lazy defers the provider call until the first get, then returns that same
    // instance on later calls.
    injectTokensCollection(instance, DoubleCheck.lazy(tokensCollectionProvider));
    // These three providers are called now, during injection.
    injectLockManager(instance, lockManagerProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
  }

  public static void injectTokensCollection(InitializationActivity instance,
      Lazy<TokensCollection> tokensCollection) {
    // The activity receives the Lazy wrapper, not the collection itself.
    instance.tokensCollection = tokensCollection;
  }

  public static void injectLockManager(InitializationActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectUserIdProvider(InitializationActivity instance,
      UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectFeatureFlagRepository(InitializationActivity instance,
      FeatureFlagRepository featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }
}
