/*
 * Fills the eight @Inject fields of DevicesFragment from providers handed in at construction.
 * injectMembers takes a value from each provider and assigns it through one static inject method
 * per field. The device-id provider is the one exception: it is wrapped in a Lazy instead of being
 * read at once. All fields are set by the time injectMembers returns.
 */
package com.zendetra.authy.activities.settings;

import com.squareup.otto.Bus;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger members injector for DevicesFragment. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  /**
   * Unlike the other providers, this one is not read during injectMembers. It is wrapped instead,
   * so its get runs only when the fragment first asks for a DeviceIdProvider.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AccountApi> userApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * The constructor only stores the providers; none of them is called until injectMembers, so
   * building the injector creates no dependencies.
   */
  public DevicesFragment_MembersInjector(
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AccountApi> userApiProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<Bus> busProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userApiProvider = userApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.busProvider = busProvider;
    this.launcherProvider = launcherProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<DevicesFragment> create(
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<AccountApi> userApiProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<Bus> busProvider, Provider<ActivityLauncher> launcherProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DevicesFragment_MembersInjector(devicesCollectionProvider, userIdStorageProvider, deviceIdProvider, userApiProvider, devicesApiProvider, busProvider, launcherProvider, analyticsControllerProvider);
  }

  /**
   * Each step is a separate field assignment with no dependence on the others. The providers' get
   * calls simply run in this order.
   */
  @Override
  public void injectMembers(DevicesFragment instance) {
    injectDevicesCollection(instance, devicesCollectionProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider once, under a lock, and then returns
    // the same instance. A new Lazy is made on each injectMembers call, so injecting the same
    // fragment again starts over.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    injectUserApi(instance, userApiProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectBus(instance, busProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * The static inject methods assign without checks: a null value leaves the field null, and the
   * last call wins.
   */
  public static void injectDevicesCollection(
      DevicesFragment instance, DevicesCollection devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  public static void injectUserIdStorage(DevicesFragment instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectDeviceIdProvider(
      DevicesFragment instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectUserApi(DevicesFragment instance, AccountApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectDevicesApi(DevicesFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectBus(DevicesFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectLauncher(DevicesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  public static void injectAnalyticsController(
      DevicesFragment instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
