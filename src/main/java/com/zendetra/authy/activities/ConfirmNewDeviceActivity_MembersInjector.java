/*
 * Copies three dependencies from their Dagger providers into ConfirmNewDeviceActivity. The
 * constructor, or create, keeps the providers; each injectMembers call asks every provider once
 * more and hands the value to the matching static setter. Whether the activity receives shared or
 * fresh objects therefore depends on how those providers are scoped. The static setters can also
 * be called one by one, without a provider.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ConfirmNewDeviceActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class ConfirmNewDeviceActivity_MembersInjector implements MembersInjector<ConfirmNewDeviceActivity> {
  /**
   * One provider per injected field of the activity, held for the life of this injector.
   */
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ConfirmNewDeviceActivity_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ConfirmNewDeviceActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ConfirmNewDeviceActivity_MembersInjector(userIdStorageProvider, devicesApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ConfirmNewDeviceActivity instance) {
    // Each setter only assigns its field, so the three calls do not depend on each other's order.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectUserIdStorage(
      ConfirmNewDeviceActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  public static void injectDevicesApi(ConfirmNewDeviceActivity instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  public static void injectAnalyticsController(
      ConfirmNewDeviceActivity instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
