/*
 * Fills the eleven injected fields of AccountsFragment from Dagger providers. The constructor, or
 * create, stores one provider per field without calling it. Each injectMembers call then asks
 * every provider for a value and passes it to the matching static inject method, which assigns the
 * fragment's field directly. Those static methods work only because the fields are package-private
 * and this class is in the same package.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond its providers, so one instance can inject any number of fragments.
 */
public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  /**
   * Providers are read only inside injectMembers, once per call, so whether fragments share an
   * instance depends on how each provider is bound.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * All eleven provider types differ, so passing arguments in the wrong order fails to compile
   * instead of mixing up fields.
   */
  public AccountsFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.busProvider = busProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor; it returns the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<AccountsFragment> create(Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new AccountsFragment_MembersInjector(busProvider, tokensCollectionProvider, timeStampStorageProvider, backupManagerProvider, syncPasswordStorageProvider, otBridgeProvider, analyticsControllerProvider, intentHelperProvider, configLoaderProvider, backupKeyEnrollmentProvider, featureFlagRepositoryProvider);
  }

  /**
   * Sets every field on each call, in this fixed order. A provider that throws stops the remaining
   * assignments and leaves the later fields unset.
   */
  @Override
  public void injectMembers(AccountsFragment instance) {
    injectBus(instance, busProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
  }

  /**
   * Each static inject method assigns one field with no null check, so a null from a provider is
   * stored as it is.
   */
  public static void injectBus(AccountsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTokensCollection(AccountsFragment instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectTimeStampStorage(AccountsFragment instance,
      PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  public static void injectBackupManager(AccountsFragment instance,
      BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectSyncPasswordStorage(AccountsFragment instance,
      SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  public static void injectOtBridge(AccountsFragment instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectAnalyticsController(AccountsFragment instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectIntentHelper(AccountsFragment instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectConfigLoader(AccountsFragment instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectBackupKeyEnrollment(AccountsFragment instance,
      BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  /**
   * Runs last in injectMembers even though featureFlagRepository is declared first in the
   * fragment; field order there does not affect injection order.
   */
  public static void injectFeatureFlagRepository(AccountsFragment instance,
      FeatureFlagRepository featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }
}
