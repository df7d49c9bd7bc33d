/*
 * Sets SettingsActivity's four injected fields from providers saved by the constructor: devices
 * collection, stored user info, user id and account API. injectMembers reads each provider once
 * per call and assigns the value through the matching static method. Those methods can also set a
 * single field without a provider.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SettingsActivity. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Supplies the DevicesCollection that is written into the activity's devicesStorage field.
   */
  private final Provider<DevicesCollection> devicesStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  public SettingsActivity_MembersInjector(
      Provider<DevicesCollection> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider) {
    this.devicesStorageProvider = devicesStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<DevicesCollection> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider) {
    return new SettingsActivity_MembersInjector(devicesStorageProvider, userInfoStorageProvider, userIdStorageProvider, usersApiProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Values are taken at inject time, so the activity keeps them unless injectMembers runs again.
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
  }

  /**
   * Plain assignment with no null check; the last call wins.
   */
  public static void injectDevicesStorage(SettingsActivity instance, DevicesCollection devicesStorage) {
    instance.devicesStorage = devicesStorage;
  }

  public static void injectUserInfoStorage(SettingsActivity instance, UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  public static void injectUserIdStorage(SettingsActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectUsersApi(SettingsActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }
}
