/*
 * Dagger members injector for ProtectionPinConfigActivity. It holds one Provider per injected
 * field, and injectMembers asks each provider for a value and writes it straight into the
 * activity's package-private field.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectionPinConfigActivity_MembersInjector implements MembersInjector<ProtectionPinConfigActivity> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  public ProtectionPinConfigActivity_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<ProtectionPinConfigActivity> create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    return new ProtectionPinConfigActivity_MembersInjector(analyticsControllerProvider, lockManagerProvider);
  }

  @Override
  public void injectMembers(ProtectionPinConfigActivity instance) {
    // Calls get() on each provider on every call, setting analyticsController first and
    // lockManager second.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  /**
   * These static setters let other generated code inject a single field. They need the activity's
   * fields to stay non-private and this class to stay in the same package.
   */
  public static void injectAnalyticsController(ProtectionPinConfigActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(ProtectionPinConfigActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
