/*
 * Dagger members injector that fills the activity's lockManager and masterApp fields.
 * injectMembers asks each provider for a value and assigns it, lockManager first and then
 * masterApp, through static setters that can also be called directly. The fields are
 * package-private, so this class must share the activity's package.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.MasterApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinRegistrationFilterActivity_MembersInjector implements MembersInjector<PinRegistrationFilterActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<MasterApp> masterAppProvider;

  public PinRegistrationFilterActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<MasterApp> masterAppProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.masterAppProvider = masterAppProvider;
  }

  public static MembersInjector<PinRegistrationFilterActivity> create(
      Provider<LockManager> lockManagerProvider, Provider<MasterApp> masterAppProvider) {
    return new PinRegistrationFilterActivity_MembersInjector(lockManagerProvider, masterAppProvider);
  }

  @Override
  public void injectMembers(PinRegistrationFilterActivity instance) {
    // Each call asks the providers again, so whether the same instances come back depends on their
    // bindings.
    injectLockManager(instance, lockManagerProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
  }

  public static void injectLockManager(PinRegistrationFilterActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectMasterApp(PinRegistrationFilterActivity instance,
      MasterApp masterApp) {
    instance.masterApp = masterApp;
  }
}
