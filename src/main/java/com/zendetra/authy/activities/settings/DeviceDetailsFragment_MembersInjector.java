/*
 * Gives DeviceDetailsFragment its user-id provider and devices API. Both providers are kept from
 * construction. Each injectMembers call gets a value from both and writes it into the fragment
 * through the static inject methods, which can also set one field on their own.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DeviceDetailsFragment. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class DeviceDetailsFragment_MembersInjector implements MembersInjector<DeviceDetailsFragment> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public DeviceDetailsFragment_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  public static MembersInjector<DeviceDetailsFragment> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider) {
    return new DeviceDetailsFragment_MembersInjector(userIdStorageProvider, devicesApiProvider);
  }

  @Override
  public void injectMembers(DeviceDetailsFragment instance) {
    // The two steps are independent field assignments, so their order has no effect on the result.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
  }

  public static void injectUserIdStorage(DeviceDetailsFragment instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectDevicesApi(DeviceDetailsFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }
}
