/*
 * Hands TransactionsAdapter its OTBridge: create wraps a provider, injectMembers draws one bridge
 * from it and passes it to injectOtBridge, which callers can also use directly with a bridge they
 * already hold.
 */
package com.zendetra.authy.ui.adapters;

import com.zendetra.authy.models.OTBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for TransactionsAdapter. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class TransactionsAdapter_MembersInjector implements MembersInjector<TransactionsAdapter> {
  private final Provider<OTBridge> otBridgeProvider;

  public TransactionsAdapter_MembersInjector(Provider<OTBridge> otBridgeProvider) {
    this.otBridgeProvider = otBridgeProvider;
  }

  public static MembersInjector<TransactionsAdapter> create(Provider<OTBridge> otBridgeProvider) {
    return new TransactionsAdapter_MembersInjector(otBridgeProvider);
  }

  @Override
  public void injectMembers(TransactionsAdapter instance) {
    // The provider is asked anew on each call, so whether adapters share one bridge depends on how
    // that provider is scoped.
    injectOtBridge(instance, otBridgeProvider.get());
  }

  public static void injectOtBridge(TransactionsAdapter instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }
}
