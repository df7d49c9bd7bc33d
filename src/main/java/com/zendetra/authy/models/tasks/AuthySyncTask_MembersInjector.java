/*
 * Fills the nine injected fields of an AuthySyncTask from the providers given to the constructor
 * or to create. injectMembers wraps three of them (the sync API, the devices API and the device id
 * provider) in DoubleCheck lazies, so those providers are only called on the first get() and the
 * result is then reused by that Lazy. The other six are fetched from their providers right away,
 * in the order written. Each static inject method writes one field of the task and can also be
 * called on its own.
 */
package com.zendetra.authy.models.tasks;

import com.squareup.otto.Bus;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.BackupKeyEnrollment;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthySyncTask. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class AuthySyncTask_MembersInjector implements MembersInjector<AuthySyncTask> {
  /**
   * Each provider is kept as given; none of them is called until injectMembers runs.
   */
  private final Provider<SyncApi> syncApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimeStampProvider;

  private final Provider<TokensConfig> tokensConfigProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependency yet.
   */
  public AuthySyncTask_MembersInjector(
      Provider<SyncApi> syncApiProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider, Provider<BackupManager> backupManagerProvider,
      Provider<Bus> busProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    this.syncApiProvider = syncApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimeStampProvider = passwordTimeStampProvider;
    this.tokensConfigProvider = tokensConfigProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.busProvider = busProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<AuthySyncTask> create(
      Provider<SyncApi> syncApiProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<TokensConfig> tokensConfigProvider, Provider<BackupManager> backupManagerProvider,
      Provider<Bus> busProvider, Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new AuthySyncTask_MembersInjector(syncApiProvider, devicesApiProvider, deviceIdProvider, userIdProvider, passwordTimeStampProvider, tokensConfigProvider, backupManagerProvider, busProvider, backupKeyEnrollmentProvider);
  }

  @Override
  public void injectMembers(AuthySyncTask instance) {
    // DoubleCheck.lazy makes a new Lazy per injected task, so each task caches its own SyncApi
    // once it first calls get(), and a task that never calls get() never makes the provider create
    // one.
    injectSyncApi(instance, DoubleCheck.lazy(syncApiProvider));
    injectDevicesApi(instance, DoubleCheck.lazy(devicesApiProvider));
    injectDeviceId(instance, DoubleCheck.lazy(deviceIdProvider));
    // From here on the providers are called during injection, so these six values exist before the
    // task can use them; a provider that throws ends injectMembers and leaves the fields after it
    // unset.
    injectUserIdProvider(instance, userIdProvider.get());
    injectPasswordTimeStampProvider(instance, passwordTimeStampProvider.get());
    injectTokensConfig(instance, tokensConfigProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectBackupKeyEnrollment(instance, backupKeyEnrollmentProvider.get());
  }

  /**
   * Stores the Lazy itself, not its value; the task has to call get() to reach the API.
   */
  public static void injectSyncApi(AuthySyncTask instance, Lazy<SyncApi> syncApi) {
    instance.syncApi = syncApi;
  }

  public static void injectDevicesApi(AuthySyncTask instance, Lazy<DevicesApi> devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectDeviceId(AuthySyncTask instance, Lazy<DeviceIdProvider> deviceId) {
    instance.deviceId = deviceId;
  }

  public static void injectUserIdProvider(AuthySyncTask instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectPasswordTimeStampProvider(
      AuthySyncTask instance, PasswordTimestampProvider passwordTimeStampProvider) {
    instance.passwordTimeStampProvider = passwordTimeStampProvider;
  }

  public static void injectTokensConfig(AuthySyncTask instance, TokensConfig tokensConfig) {
    instance.tokensConfig = tokensConfig;
  }

  public static void injectBackupManager(AuthySyncTask instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectBus(AuthySyncTask instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectBackupKeyEnrollment(
      AuthySyncTask instance, BackupKeyEnrollment backupKeyEnrollment) {
    instance.backupKeyEnrollment = backupKeyEnrollment;
  }
}
