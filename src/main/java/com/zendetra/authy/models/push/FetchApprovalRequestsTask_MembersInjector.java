/*
 * Dagger's field injector for FetchApprovalRequestsTask. injectMembers takes a value from each of
 * the two providers on every call and writes it through the static inject methods, which can also
 * set one field alone.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for FetchApprovalRequestsTask. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class FetchApprovalRequestsTask_MembersInjector implements MembersInjector<FetchApprovalRequestsTask> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  public FetchApprovalRequestsTask_MembersInjector(
      Provider<TransactionManager> txManagerProvider, Provider<OTBridge> otBridgeProvider) {
    this.txManagerProvider = txManagerProvider;
    this.otBridgeProvider = otBridgeProvider;
  }

  public static MembersInjector<FetchApprovalRequestsTask> create(
      Provider<TransactionManager> txManagerProvider, Provider<OTBridge> otBridgeProvider) {
    return new FetchApprovalRequestsTask_MembersInjector(txManagerProvider, otBridgeProvider);
  }

  @Override
  public void injectMembers(FetchApprovalRequestsTask instance) {
    // The transaction manager is set first, then the bridge. Each get() returns whatever instance
    // its provider hands out.
    injectTxManager(instance, txManagerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
  }

  public static void injectTxManager(FetchApprovalRequestsTask instance, TransactionManager txManager) {
    // A plain field assignment from this package, with no null check on the value.
    instance.txManager = txManager;
  }

  public static void injectOtBridge(FetchApprovalRequestsTask instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }
}
