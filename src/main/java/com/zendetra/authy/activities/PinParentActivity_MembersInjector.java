/*
 * Fills PinParentActivity's lockManager, appSettingsStorage and bus from Dagger providers. The
 * providers are stored when the injector is built; injectMembers asks each one for a value on
 * every call and passes it to a static setter that assigns the field. Whether repeated injections
 * share objects depends on the providers' scoping.
 */
package com.zendetra.authy.activities;

import com.squareup.otto.Bus;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PinParentActivity. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class PinParentActivity_MembersInjector implements MembersInjector<PinParentActivity> {
  /**
   * Kept for the injector's lifetime; get is called again on each injectMembers.
   */
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<Bus> busProvider;

  public PinParentActivity_MembersInjector(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PinParentActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
    return new PinParentActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider);
  }

  @Override
  public void injectMembers(PinParentActivity instance) {
    // Plain assignments with no checks, so the order of these three calls has no effect.
    injectLockManager(instance, lockManagerProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectLockManager(PinParentActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectAppSettingsStorage(
      PinParentActivity instance, AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  public static void injectBus(PinParentActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
