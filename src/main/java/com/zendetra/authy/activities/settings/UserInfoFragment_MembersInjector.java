/*
 * Dagger members injector for UserInfoFragment. The six providers passed to the constructor or to
 * create are stored, and injectMembers pulls one value from each and assigns it to the fragment's
 * matching package-private field.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<UserInfoStorage> storageProvider;

  /**
   * A Provider of UserIdProvider; it feeds the fragment's userIdProvider field.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;

  /**
   * Callers must pass the providers in this order: storage, user ID, launcher, lock manager,
   * preferences, then feature flag fetcher. Each parameter has a distinct type, so swapping two
   * fails to compile.
   */
  public UserInfoFragment_MembersInjector(Provider<UserInfoStorage> storageProvider,
      Provider<UserIdProvider> userIdProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider) {
    this.storageProvider = storageProvider;
    this.userIdProvider = userIdProvider;
    this.launcherProvider = launcherProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
  }

  /**
   * Static factory that forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<UserInfoFragment> create(Provider<UserInfoStorage> storageProvider,
      Provider<UserIdProvider> userIdProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider) {
    return new UserInfoFragment_MembersInjector(storageProvider, userIdProvider, launcherProvider, lockManagerProvider, userPreferencesRepositoryProvider, featureFlagTestFetcherProvider);
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Calls get() on every provider each time, so what the fragment receives depends on each
    // provider's own scoping. storage is set first and featureFlagTestFetcher last.
    injectStorage(instance, storageProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
  }

  /**
   * Each static setter writes one field directly, which is why UserInfoFragment keeps its injected
   * fields non-private and this class lives in the same package.
   */
  public static void injectStorage(UserInfoFragment instance, UserInfoStorage storage) {
    instance.storage = storage;
  }

  public static void injectUserIdProvider(UserInfoFragment instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectLauncher(UserInfoFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  public static void injectLockManager(UserInfoFragment instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  /**
   * Takes the preferences contract type that the fragment declares, not a concrete repository.
   */
  public static void injectUserPreferencesRepository(UserInfoFragment instance,
      UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  public static void injectFeatureFlagTestFetcher(UserInfoFragment instance,
      FeatureFlagTestFetcher featureFlagTestFetcher) {
    instance.featureFlagTestFetcher = featureFlagTestFetcher;
  }
}
