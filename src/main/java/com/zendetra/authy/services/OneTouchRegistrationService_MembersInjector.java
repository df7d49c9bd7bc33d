/*
 * Writes five fields of OneTouchRegistrationService. It sets bus through
 * AsyncTaskService_MembersInjector.injectBus, because bus is declared on the base class, and then
 * sets txManager, the account collection, bridge and the analytics controller with the static
 * methods here. Every injectMembers call fetches a new value from each provider, in that order.
 * The static methods let callers set a single field with a value they already have.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for OneTouchRegistrationService. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class OneTouchRegistrationService_MembersInjector implements MembersInjector<OneTouchRegistrationService> {
  /**
   * Feeds the bus inherited from AsyncTaskService; no static method in this class writes it.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<OTBridge> bridgeProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Stores the providers only, and none of them is called until injectMembers.
   */
  public OneTouchRegistrationService_MembersInjector(
      Provider<Bus> busProvider, Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> bridgeProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.bridgeProvider = bridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Creates a new injector over the same providers, in the same order.
   */
  public static MembersInjector<OneTouchRegistrationService> create(
      Provider<Bus> busProvider, Provider<TransactionManager> txManagerProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<OTBridge> bridgeProvider, Provider<AnalyticsController> analyticsControllerProvider) {
    return new OneTouchRegistrationService_MembersInjector(busProvider, txManagerProvider, oneTouchAccountCollectionProvider, bridgeProvider, analyticsControllerProvider);
  }

  /**
   * run reads txManager and the account collection, so these fields must be set before the first
   * intent is handled. onCreate of the service triggers injection for that reason.
   */
  @Override
  public void injectMembers(OneTouchRegistrationService instance) {
    AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    injectBridge(instance, bridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Direct field write, the same one injectMembers performs with a value taken from its provider.
   */
  public static void injectTxManager(
      OneTouchRegistrationService instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  /**
   * Replacing the collection here changes where run looks up accounts and where it saves them.
   */
  public static void injectOneTouchAccountCollection(
      OneTouchRegistrationService instance, OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  public static void injectBridge(OneTouchRegistrationService instance, OTBridge bridge) {
    instance.bridge = bridge;
  }

  /**
   * Sets the analytics controller field. Like bridge, it is injected even though run does not read
   * it.
   */
  public static void injectAnalyticsController(
      OneTouchRegistrationService instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
