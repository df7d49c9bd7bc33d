/*
 * Sets the thirteen dependency fields of a TokensCollection that already exists. The constructor,
 * or create, keeps one Provider per dependency, and injectMembers turns each Provider into a field
 * value. Nine fields get an instance taken from the provider at that moment. The appsApi,
 * deviceIdProvider, otBridge and analyticsController fields instead get a DoubleCheck.lazy
 * wrapper, which asks the provider only on its first get() and then keeps that result. Each static
 * inject method sets one field and can also be called on its own.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Comparator;

import javax.inject.Provider;

/**
 * Dagger members injector for TokensCollection. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class TokensCollection_MembersInjector implements MembersInjector<TokensCollection> {
  /**
   * There is one provider per injected field, held for the injector's lifetime, and none is called
   * until injectMembers runs.
   */
  private final Provider<AppsApi> appsApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<TokensStorage> tokensStorageProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthyTokensFactory> authyTokenFactoryProvider;

  private final Provider<Comparator<Token>> comparatorProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no dependencies.
   */
  public TokensCollection_MembersInjector(
      Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<TokensStorage> tokensStorageProvider, Provider<BackupManager> backupManagerProvider,
      Provider<AuthyTokensFactory> authyTokenFactoryProvider,
      Provider<Comparator<Token>> comparatorProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    this.appsApiProvider = appsApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.tokensStorageProvider = tokensStorageProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.authyTokenFactoryProvider = authyTokenFactoryProvider;
    this.comparatorProvider = comparatorProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  /**
   * Works the same as the constructor and returns a new injector holding the given providers on
   * each call.
   */
  public static MembersInjector<TokensCollection> create(
      Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<TokensStorage> tokensStorageProvider, Provider<BackupManager> backupManagerProvider,
      Provider<AuthyTokensFactory> authyTokenFactoryProvider,
      Provider<Comparator<Token>> comparatorProvider,
      Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> otBridgeProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new TokensCollection_MembersInjector(appsApiProvider, deviceIdProvider, userIdProvider, passwordTimestampProvider, tokensStorageProvider, backupManagerProvider, authyTokenFactoryProvider, comparatorProvider, txManagerProvider, oneTouchAccountCollectionProvider, otBridgeProvider, analyticsControllerProvider, backupKeyEnrollmentProvider);
  }

  @Override
  public void injectMembers(TokensCollection instance) {
    // DoubleCheck.lazy defers the provider call, so no AppsApi is obtained until the collection
    // first calls get() on the field. The value found then is returned on every later get().
    injectAppsApi(instance, DoubleCheck.lazy(appsApiProvider));
    // This field is Lazy for the same reason as appsApi, and it holds a Lazy of DeviceIdProvider,
    // not the instance.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // From here the provider is asked once per injectMembers call and the field keeps that
    // instance. Whether two collections share it depends on how the binding is scoped.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPasswordTimestampProvider(instance, passwordTimestampProvider.get());
    injectTokensStorage(instance, tokensStorageProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectAuthyTokenFactory(instance, authyTokenFactoryProvider.get());
    injectComparator(instance, comparatorProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    // The otBridge and analyticsController fields are also Lazy, so the collection must call get()
    // on them before use and pays their creation cost only then.
    injectOtBridge(instance, DoubleCheck.lazy(otBridgeProvider));
    injectAnalyticsController(instance, DoubleCheck.lazy(analyticsControllerProvider));
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
  }

  /**
   * Each inject method only assigns the field, with no null check, so passing null leaves the
   * field null.
   */
  public static void injectAppsApi(TokensCollection instance, Lazy<AppsApi> appsApi) {
    instance.appsApi = appsApi;
  }

  public static void injectDeviceIdProvider(
      TokensCollection instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  /**
   * Unlike injectAppsApi, this method takes the instance itself, so the caller must already have
   * resolved it.
   */
  public static void injectUserIdProvider(TokensCollection instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectPasswordTimestampProvider(
      TokensCollection instance, PasswordTimestampProvider passwordTimestampProvider) {
    instance.passwordTimestampProvider = passwordTimestampProvider;
  }

  public static void injectTokensStorage(TokensCollection instance, TokensStorage tokensStorage) {
    instance.tokensStorage = tokensStorage;
  }

  public static void injectBackupManager(TokensCollection instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAuthyTokenFactory(
      TokensCollection instance, AuthyTokensFactory authyTokenFactory) {
    instance.authyTokenFactory = authyTokenFactory;
  }

  public static void injectComparator(TokensCollection instance, Comparator<Token> comparator) {
    instance.comparator = comparator;
  }

  public static void injectTxManager(TokensCollection instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectOneTouchAccountCollection(
      TokensCollection instance, OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  /**
   * It is public and static, so this one field can be set without building the whole injector.
   */
  public static void injectOtBridge(TokensCollection instance, Lazy<OTBridge> otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectAnalyticsController(
      TokensCollection instance, Lazy<AnalyticsController> analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectBackupKeyEnrollment(
      TokensCollection instance, BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }
}
