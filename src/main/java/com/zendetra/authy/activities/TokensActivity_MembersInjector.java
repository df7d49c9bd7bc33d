/*
 * Fills the dependency fields of a TokensActivity from twenty javax.inject Providers, implementing
 * Dagger's MembersInjector. The static create factory only forwards its providers to the
 * constructor in the same order. injectMembers pulls one value from each provider and hands it to
 * the matching static inject method, which assigns the activity's field directly. The device id
 * provider and the registration API are the only dependencies wrapped in Dagger Lazy, so they are
 * resolved on first get() rather than at injection time. Each target field must be visible from
 * this package for these direct assignments to compile.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.workers.AppsWorker;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TokensActivity_MembersInjector implements MembersInjector<TokensActivity> {
  /**
   * Each provider supplies one activity field. Whether get() returns a shared or a new instance
   * depends on how the binding is scoped, not on this class.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timestampStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<PushTokenRegister> pushTokenRegisterProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  /**
   * Unlike the rest, this provider is only read through DoubleCheck.lazy in injectMembers, never
   * with a direct get().
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  /**
   * Also only wrapped lazily, so the registration API is created only if the activity actually
   * uses it.
   */
  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  /**
   * Every parameter has a different Provider type, so passing the arguments in the wrong order
   * fails to compile rather than silently swapping dependencies.
   */
  public TokensActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timestampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider) {
    this.busProvider = busProvider;
    this.timestampStorageProvider = timestampStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.pushTokenRegisterProvider = pushTokenRegisterProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.txManagerProvider = txManagerProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.appsWorkerProvider = appsWorkerProvider;
  }

  /**
   * The component calls this factory once and reuses the injector. It adds no logic beyond the
   * constructor, so new dependencies must be added to both parameter lists together.
   */
  public static MembersInjector<TokensActivity> create(
      Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timestampStorageProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<PushTokenRegister> pushTokenRegisterProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<RegistrationApi> registrationApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider) {
    return new TokensActivity_MembersInjector(
        busProvider,
        timestampStorageProvider,
        backupManagerProvider,
        userIdStorageProvider,
        userInfoStorageProvider,
        pushTokenRegisterProvider,
        syncPasswordStorageProvider,
        appSettingsStorageProvider,
        tokensCollectionProvider,
        deviceIdProvider,
        registrationApiProvider,
        analyticsControllerProvider,
        otBridgeProvider,
        lockManagerProvider,
        intentHelperProvider,
        txManagerProvider,
        configLoaderProvider,
        backupKeyEnrollmentProvider,
        userPreferencesRepositoryProvider,
        appsWorkerProvider);
  }

  /**
   * Injection order follows the parameter order. Every non-lazy provider's get() runs here, so any
   * dependency that fails to build fails the whole injection before the activity uses any field.
   */
  @Override
  public void injectMembers(TokensActivity instance) {
    // The event bus is set first; the activity is expected to register with it later, which only
    // works once this field is non-null.
    injectBus(instance, busProvider.get());
    injectTimestampStorage(instance, timestampStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectPushTokenRegister(instance, pushTokenRegisterProvider.get());
    injectSyncPasswordStorage(instance, syncPasswordStorageProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    // DoubleCheck.lazy yields a Lazy that calls the provider once on first get() and then returns
    // the cached value, with locking so concurrent first calls still get one instance.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // Same lazy wrapping as the device id provider, so the activity holds a Lazy<RegistrationApi>
    // and must call get() to use it.
    injectRegistrationApi(instance, DoubleCheck.lazy(registrationApiProvider));
    // The remaining providers are resolved immediately, in declaration order, just like the first
    // nine.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    injectAppsWorker(instance, appsWorkerProvider.get());
  }

  /**
   * The static inject methods are public so other injectors can set single fields, such as a
   * subclass injector reusing them. Each only assigns and does no null check.
   */
  public static void injectBus(TokensActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTimestampStorage(
      TokensActivity instance, PasswordTimestampProvider timestampStorage) {
    instance.timestampStorage = timestampStorage;
  }

  public static void injectBackupManager(TokensActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectUserIdStorage(TokensActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUserInfoStorage(
      TokensActivity instance, UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectPushTokenRegister(
      TokensActivity instance, PushTokenRegister pushTokenRegister) {
    instance.pushTokenRegister = pushTokenRegister;
  }

  public static void injectSyncPasswordStorage(
      TokensActivity instance, SyncPasswordStorage syncPasswordStorage) {
    instance.syncPasswordStorage = syncPasswordStorage;
  }

  public static void injectAppSettingsStorage(
      TokensActivity instance, AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  public static void injectTokensCollection(
      TokensActivity instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  /**
   * Stores the Lazy wrapper itself, so the activity's field type must be Lazy<DeviceIdProvider>
   * and not the bare provider.
   */
  public static void injectDeviceIdProvider(
      TokensActivity instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  /**
   * Same Lazy field contract as injectDeviceIdProvider.
   */
  public static void injectRegistrationApi(
      TokensActivity instance, Lazy<RegistrationApi> registrationApi) {
    instance.registrationApi = registrationApi;
  }

  public static void injectAnalyticsController(
      TokensActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectOtBridge(TokensActivity instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  /**
   * The lock manager here is a separate injection from the one PinActivity receives; whether they
   * share an instance depends on the binding's scope.
   */
  public static void injectLockManager(TokensActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectIntentHelper(TokensActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectTxManager(TokensActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectConfigLoader(TokensActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void injectBackupKeyEnrollment(
      TokensActivity instance, BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }

  public static void injectUserPreferencesRepository(
      TokensActivity instance, UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  /**
   * The last field set; after this call returns, every one of the twenty fields has been assigned.
   */
  public static void injectAppsWorker(TokensActivity instance, AppsWorker appsWorker) {
    instance.appsWorker = appsWorker;
  }
}
