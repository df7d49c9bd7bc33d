/*
 * Dagger members injector for ChangePinActivity: it holds one provider per injected field and, on
 * each injectMembers call, takes a value from each provider and assigns it to the activity. The
 * lock manager, settings storage and bus belong to the parent PIN activity and are set through the
 * static helpers of PinParentActivity_MembersInjector. The analytics controller is assigned
 * directly through its package-visible field.
 */
package com.zendetra.authy.activities;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePinActivity_MembersInjector implements MembersInjector<ChangePinActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ChangePinActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.busProvider = busProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ChangePinActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangePinActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ChangePinActivity instance) {
    // Provider.get is called at injection time, so all four dependencies are resolved eagerly
    // here.
    PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(ChangePinActivity instance,
      AnalyticsController analyticsController) {
    // A direct field write, which requires that the activity's field is not private.
    instance.analyticsController = analyticsController;
  }
}
