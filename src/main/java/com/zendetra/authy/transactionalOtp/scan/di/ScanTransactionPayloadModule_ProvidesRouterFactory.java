/*
 * Dagger factory that supplies the scan flow's Router by passing an IntentHelper from its Provider
 * to ScanTransactionPayloadModule.providesRouter, and rejects a null result.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.util.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesRouterFactory implements Factory<ScanTransactionPayloadContracts.Router> {
  private final ScanTransactionPayloadModule module;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanTransactionPayloadModule_ProvidesRouterFactory(ScanTransactionPayloadModule module,
      Provider<IntentHelper> intentHelperProvider) {
    this.module = module;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public ScanTransactionPayloadContracts.Router get() {
    // The IntentHelper is fetched again on each get(), and nothing is cached here.
    return providesRouter(module, intentHelperProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesRouterFactory create(ScanTransactionPayloadModule module,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanTransactionPayloadModule_ProvidesRouterFactory(module, intentHelperProvider);
  }

  /**
   * Null from the module method ends in NullPointerException, so callers always receive a router.
   */
  public static ScanTransactionPayloadContracts.Router providesRouter(ScanTransactionPayloadModule instance,
      IntentHelper intentHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesRouter(intentHelper));
  }
}
