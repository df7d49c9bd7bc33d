/*
 * Dagger's field injector for AddDeviceMatcher. create builds it from three providers.
 * injectMembers asks each provider for a value on every call and writes it through the static
 * inject methods, which can also set one field on their own.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AddDeviceMatcher. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class AddDeviceMatcher_MembersInjector implements MembersInjector<AddDeviceMatcher> {
  private final Provider<MasterApp> masterAppProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public AddDeviceMatcher_MembersInjector(
      Provider<MasterApp> masterAppProvider, Provider<UserIdProvider> userIdProvider,
      Provider<DevicesApi> devicesApiProvider) {
    this.masterAppProvider = masterAppProvider;
    this.userIdProvider = userIdProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  public static MembersInjector<AddDeviceMatcher> create(
      Provider<MasterApp> masterAppProvider, Provider<UserIdProvider> userIdProvider,
      Provider<DevicesApi> devicesApiProvider) {
    return new AddDeviceMatcher_MembersInjector(masterAppProvider, userIdProvider, devicesApiProvider);
  }

  @Override
  public void injectMembers(AddDeviceMatcher instance) {
    // Fields are set in this order: master app, user id provider, devices API. Each get() may
    // return a new or a shared instance, as its provider decides.
    injectMasterApp(instance, masterAppProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
  }

  public static void injectMasterApp(AddDeviceMatcher instance, MasterApp masterApp) {
    // A plain field assignment from this package, with no null check on the value.
    instance.masterApp = masterApp;
  }

  public static void injectUserIdProvider(AddDeviceMatcher instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectDevicesApi(AddDeviceMatcher instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }
}
