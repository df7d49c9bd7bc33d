/*
 * Fills the dependency fields of a DevicesCollection that has already been constructed. The five
 * providers are captured once, either directly or through create(). injectMembers then asks each
 * provider for a value in a fixed order: API, user id, device id, storage and event bus. Each
 * value goes to the matching static inject method, which assigns exactly one field. The static
 * methods can also be called on their own to set a single field.
 */
package com.zendetra.authy.models;

import com.squareup.otto.Bus;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.storage.DevicesStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DevicesCollection. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class DevicesCollection_MembersInjector implements MembersInjector<DevicesCollection> {
  /**
   * There is one provider per injected field. get() is called afresh on every injectMembers call,
   * so whether two DevicesCollection instances share a value depends on how the provider is
   * scoped.
   */
  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DevicesStorage> devicesStorageProvider;

  private final Provider<Bus> eventBusProvider;

  public DevicesCollection_MembersInjector(
      Provider<DevicesApi> devicesApiProvider, Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    this.devicesApiProvider = devicesApiProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.devicesStorageProvider = devicesStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DevicesCollection> create(
      Provider<DevicesApi> devicesApiProvider, Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    return new DevicesCollection_MembersInjector(devicesApiProvider, userIdProvider, deviceIdProvider, devicesStorageProvider, eventBusProvider);
  }

  /**
   * Each provider's get() is called once per instance, in the order written. If a provider throws,
   * the fields after it stay unset and those before it remain assigned.
   */
  @Override
  public void injectMembers(DevicesCollection instance) {
    injectDevicesApi(instance, devicesApiProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectDeviceIdProvider(instance, deviceIdProvider.get());
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectDevicesApi(DevicesCollection instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectUserIdProvider(DevicesCollection instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectDeviceIdProvider(
      DevicesCollection instance, DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectDevicesStorage(DevicesCollection instance, DevicesStorage devicesStorage) {
    instance.devicesStorage = devicesStorage;
  }

  public static void injectEventBus(DevicesCollection instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }
}
