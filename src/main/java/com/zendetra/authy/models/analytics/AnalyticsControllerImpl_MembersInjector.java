/*
 * Fills the dependency fields of an AnalyticsControllerImpl for Dagger. Thirteen providers go to
 * the constructor or to create and are kept in final fields. injectMembers wraps each provider in
 * a DoubleCheck lazy holder and hands it to the matching static inject method, which assigns it
 * straight to the instance field with the same role. No dependency is built during injection: each
 * is created on the first get() of its Lazy and then cached, so the order of the inject calls does
 * not matter.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.DeviceInfoProvider;
import com.zendetra.authy.util.NotificationHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * One injector can serve any number of instances because it holds only providers; each
 * injectMembers call gives the instance fresh Lazy holders, each with its own cache.
 */
public final class AnalyticsControllerImpl_MembersInjector implements MembersInjector<AnalyticsControllerImpl> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  /**
   * Supplies an AccountApi even though the name says users; its value ends up in the instance
   * field usersApi.
   */
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  /**
   * Supplies an AuthenticationLogTokenManager, which is stored in the instance field
   * analyticsTokenManager.
   */
  private final Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider;

  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  /**
   * A Provider of the DeviceInfoProvider type, not a provider in this injector's own sense; its
   * value lands in the field deviceInfoProvider.
   */
  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  /**
   * Parameter order must match the fields. Every parameter has a distinct type argument, so
   * swapping two arguments fails to compile instead of wiring a field to the wrong dependency.
   */
  public AnalyticsControllerImpl_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.userIdProvider = userIdProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.masterAppProvider = masterAppProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.analyticsTokenManagerProvider = analyticsTokenManagerProvider;
    this.appProtectionRepositoryProvider = appProtectionRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  /**
   * Static factory with the same parameters as the constructor; callers use it instead of new, and
   * it adds no checks or caching of its own.
   */
  public static MembersInjector<AnalyticsControllerImpl> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<MasterApp> masterAppProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AuthenticationLogTokenManager> analyticsTokenManagerProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new AnalyticsControllerImpl_MembersInjector(
        tokensCollectionProvider,
        userIdProvider,
        userInfoStorageProvider,
        devicesCollectionProvider,
        masterAppProvider,
        usersApiProvider,
        analyticsManagerProvider,
        backupManagerProvider,
        analyticsTokenManagerProvider,
        appProtectionRepositoryProvider,
        deviceInfoProvider,
        notificationHelperProvider,
        featureFlagRepositoryProvider);
  }

  /**
   * DoubleCheck.lazy returns a Lazy whose first get() calls the provider and whose later calls
   * return that same object, including across threads. Assigning Lazy holders instead of values
   * means a dependency the controller never touches is never constructed.
   */
  @Override
  public void injectMembers(AnalyticsControllerImpl instance) {
    injectTokensCollection(instance, DoubleCheck.lazy(tokensCollectionProvider));
    injectUserIdProvider(instance, DoubleCheck.lazy(userIdProvider));
    injectUserInfoStorage(instance, DoubleCheck.lazy(userInfoStorageProvider));
    injectDevicesCollection(instance, DoubleCheck.lazy(devicesCollectionProvider));
    injectMasterApp(instance, DoubleCheck.lazy(masterAppProvider));
    injectUsersApi(instance, DoubleCheck.lazy(usersApiProvider));
    injectAnalyticsManager(instance, DoubleCheck.lazy(analyticsManagerProvider));
    injectBackupManager(instance, DoubleCheck.lazy(backupManagerProvider));
    injectAnalyticsTokenManager(instance, DoubleCheck.lazy(analyticsTokenManagerProvider));
    injectAppProtectionRepository(instance, DoubleCheck.lazy(appProtectionRepositoryProvider));
    injectDeviceInfoProvider(instance, DoubleCheck.lazy(deviceInfoProvider));
    injectNotificationHelper(instance, DoubleCheck.lazy(notificationHelperProvider));
    injectFeatureFlagRepository(instance, DoubleCheck.lazy(featureFlagRepositoryProvider));
  }

  /**
   * Static, so it can set a single field without the rest of injectMembers. It writes the field
   * directly, which needs that field to be visible within this package, and it does no null check,
   * so a null argument leaves the field null.
   */
  public static void injectTokensCollection(AnalyticsControllerImpl instance,
      Lazy<TokensCollection> tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectUserIdProvider(AnalyticsControllerImpl instance,
      Lazy<UserIdProvider> userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectUserInfoStorage(AnalyticsControllerImpl instance,
      Lazy<UserInfoStorage> userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectDevicesCollection(AnalyticsControllerImpl instance,
      Lazy<DevicesCollection> devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  /**
   * Same direct assignment as the other inject methods; each one overwrites whatever Lazy the
   * field held, so a second injectMembers call replaces every holder and drops any values cached
   * so far.
   */
  public static void injectMasterApp(AnalyticsControllerImpl instance, Lazy<MasterApp> masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectUsersApi(AnalyticsControllerImpl instance, Lazy<AccountApi> usersApi) {
    instance.usersApi = usersApi;
  }

  public static void injectAnalyticsManager(AnalyticsControllerImpl instance,
      Lazy<AnalyticsManager> analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectBackupManager(AnalyticsControllerImpl instance,
      Lazy<BackupManager> backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAnalyticsTokenManager(AnalyticsControllerImpl instance,
      Lazy<AuthenticationLogTokenManager> analyticsTokenManager) {
    instance.analyticsTokenManager = analyticsTokenManager;
  }

  public static void injectAppProtectionRepository(AnalyticsControllerImpl instance,
      Lazy<AppProtectionRepository> appProtectionRepository) {
    instance.appProtectionRepository = appProtectionRepository;
  }

  public static void injectDeviceInfoProvider(AnalyticsControllerImpl instance,
      Lazy<DeviceInfoProvider> deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }

  public static void injectNotificationHelper(AnalyticsControllerImpl instance,
      Lazy<NotificationHelper> notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectFeatureFlagRepository(AnalyticsControllerImpl instance,
      Lazy<FeatureFlagRepository> featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }
}
