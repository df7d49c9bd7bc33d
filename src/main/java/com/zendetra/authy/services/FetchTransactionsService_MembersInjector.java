/*
 * Fills the fields of a FetchTransactionsService from six providers, and injectMembers calls get
 * on each provider once per call. The bus that AsyncTaskService declares is written first, through
 * AsyncTaskService_MembersInjector.injectBus, and then txManager, activityLauncher, otBridge and
 * notificationHelper are written. A second Bus provider is applied last, through this class's own
 * injectBus. The static inject methods take ready values, so other code can set a single field
 * without going through the providers.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for FetchTransactionsService. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class FetchTransactionsService_MembersInjector implements MembersInjector<FetchTransactionsService> {
  /**
   * Feeds the bus field that AsyncTaskService declares; that field is written through the base
   * class's injector.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<OTBridge> otBridgeProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * A second Bus provider, read only by this class's injectBus at the end of injectMembers.
   */
  private final Provider<Bus> busProvider2;

  /**
   * Only stores the providers, so nothing is created until injectMembers runs.
   */
  public FetchTransactionsService_MembersInjector(
      Provider<Bus> busProvider, Provider<TransactionManager> txManagerProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<OTBridge> otBridgeProvider,
      Provider<NotificationHelper> notificationHelperProvider, Provider<Bus> busProvider2) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.busProvider2 = busProvider2;
  }

  /**
   * Passes the providers on in the same order; swapping the two Bus providers would change which
   * one is applied last.
   */
  public static MembersInjector<FetchTransactionsService> create(
      Provider<Bus> busProvider, Provider<TransactionManager> txManagerProvider,
      Provider<ActivityLauncher> activityLauncherProvider, Provider<OTBridge> otBridgeProvider,
      Provider<NotificationHelper> notificationHelperProvider, Provider<Bus> busProvider2) {
    return new FetchTransactionsService_MembersInjector(busProvider, txManagerProvider, activityLauncherProvider, otBridgeProvider, notificationHelperProvider, busProvider2);
  }

  /**
   * If a provider is not scoped, each call to get hands this instance a new object.
   */
  @Override
  public void injectMembers(FetchTransactionsService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    // Writes bus as seen through a FetchTransactionsService reference, after the inherited field
    // was set at the top of injectMembers. Where that name resolves to AsyncTaskService.bus, this
    // later value is the one that stays.
    injectBus(instance, busProvider2.get());
  }

  public static void injectTxManager(FetchTransactionsService instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectActivityLauncher(
      FetchTransactionsService instance, ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectOtBridge(FetchTransactionsService instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  public static void injectNotificationHelper(
      FetchTransactionsService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectBus(FetchTransactionsService instance, Bus bus) {
    instance.bus = bus;
  }
}
