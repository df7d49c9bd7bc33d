/*
 * Fills all eight injected fields of AuthyDataProvider.Factory from providers. Seven are fetched
 * eagerly with one get() each per injectMembers call. The analytics controller is instead wrapped
 * in a dagger Lazy by DoubleCheck.lazy, so it is not built until the Factory first calls get() on
 * it in create, and later get() calls on that Lazy return the same instance. The Factory uses
 * these fields to run the encrypted storage migration and to build AuthyData2; each static inject
 * method sets one field on its own.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthyDataProvider.Factory. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class AuthyDataProvider_Factory_MembersInjector implements MembersInjector<AuthyDataProvider.Factory> {
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider;

  /**
   * Encrypted storage and secret key manager are handed to every AuthyData2 the Factory builds.
   */
  private final Provider<EncryptedStorage> encryptedStorageProvider;

  private final Provider<SecretKeyManager> secretKeyManagerProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  /**
   * API-level storage, also passed into every AuthyData2.
   */
  private final Provider<BaseApiLevelStorage> baseApiLevelStorageProvider;

  private final Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider;

  /**
   * Raw provider of the controller, read only through the Lazy wrapper built in injectMembers.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AuthyDataProvider_Factory_MembersInjector(
      Provider<BackupManager> backupManagerProvider,
      Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.secretKeyManagerProvider = secretKeyManagerProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
    this.baseApiLevelStorageProvider = baseApiLevelStorageProvider;
    this.encryptedStorageMigrationProvider = encryptedStorageMigrationProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Static form of the constructor; the eight providers follow the declaration order of the
   * Factory's fields.
   */
  public static MembersInjector<AuthyDataProvider.Factory> create(
      Provider<BackupManager> backupManagerProvider,
      Provider<AuthyDataVersionStorage> authyDataVersionStorageProvider,
      Provider<EncryptedStorage> encryptedStorageProvider,
      Provider<SecretKeyManager> secretKeyManagerProvider,
      Provider<KeyPairManager> keyPairManagerProvider,
      Provider<BaseApiLevelStorage> baseApiLevelStorageProvider,
      Provider<EncryptedStorageMigration> encryptedStorageMigrationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthyDataProvider_Factory_MembersInjector(backupManagerProvider, authyDataVersionStorageProvider, encryptedStorageProvider, secretKeyManagerProvider, keyPairManagerProvider, baseApiLevelStorageProvider, encryptedStorageMigrationProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AuthyDataProvider.Factory instance) {
    // The seven eager fields are fetched right away, so any cost of building them is paid when
    // injection runs, not when create is called.
    injectBackupManager(instance, backupManagerProvider.get());
    injectAuthyDataVersionStorage(instance, authyDataVersionStorageProvider.get());
    injectEncryptedStorage(instance, encryptedStorageProvider.get());
    injectSecretKeyManager(instance, secretKeyManagerProvider.get());
    injectKeyPairManager(instance, keyPairManagerProvider.get());
    injectBaseApiLevelStorage(instance, baseApiLevelStorageProvider.get());
    // The migration object is fetched eagerly; the Factory asks it whether a migration is
    // available before each AuthyData2 is built.
    injectEncryptedStorageMigration(instance, encryptedStorageMigrationProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get(), and caches the result,
    // so the controller is built only when a Factory create method runs.
    injectAnalyticsController(instance, DoubleCheck.lazy(analyticsControllerProvider));
  }

  public static void injectBackupManager(
      AuthyDataProvider.Factory instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAuthyDataVersionStorage(
      AuthyDataProvider.Factory instance, AuthyDataVersionStorage authyDataVersionStorage) {
    instance.authyDataVersionStorage = authyDataVersionStorage;
  }

  public static void injectEncryptedStorage(
      AuthyDataProvider.Factory instance, EncryptedStorage encryptedStorage) {
    instance.encryptedStorage = encryptedStorage;
  }

  public static void injectSecretKeyManager(
      AuthyDataProvider.Factory instance, SecretKeyManager secretKeyManager) {
    instance.secretKeyManager = secretKeyManager;
  }

  public static void injectKeyPairManager(
      AuthyDataProvider.Factory instance, KeyPairManager keyPairManager) {
    instance.keyPairManager = keyPairManager;
  }

  public static void injectBaseApiLevelStorage(
      AuthyDataProvider.Factory instance, BaseApiLevelStorage baseApiLevelStorage) {
    instance.baseApiLevelStorage = baseApiLevelStorage;
  }

  public static void injectEncryptedStorageMigration(
      AuthyDataProvider.Factory instance, EncryptedStorageMigration encryptedStorageMigration) {
    instance.encryptedStorageMigration = encryptedStorageMigration;
  }

  public static void injectAnalyticsController(
      AuthyDataProvider.Factory instance, Lazy<AnalyticsController> analyticsController) {
    // Stores the wrapper itself; the controller inside is created on the Factory's first
    // analyticsController.get().
    instance.analyticsController = analyticsController;
  }
}
