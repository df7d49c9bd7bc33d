/*
 * Exposes ScanModule's providesRouter method as a Dagger Factory for ScanContracts.Router. get
 * reads an IntentHelper from its provider and calls the module method on the stored module
 * instance. The result goes through Preconditions.checkNotNullFromProvides, which throws a
 * NullPointerException if the module returns null.
 */
package com.zendetra.authy.scan.di;

import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.util.IntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanModule_ProvidesRouterFactory implements Factory<ScanContracts.Router> {
  private final ScanModule module;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanModule_ProvidesRouterFactory(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    this.module = module;
    this.intentHelperProvider = intentHelperProvider;
  }

  @Override
  public ScanContracts.Router get() {
    // Nothing is cached, so every get performs a new IntentHelper lookup and a new module call.
    return providesRouter(module, intentHelperProvider.get());
  }

  public static ScanModule_ProvidesRouterFactory create(ScanModule module,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanModule_ProvidesRouterFactory(module, intentHelperProvider);
  }

  public static ScanContracts.Router providesRouter(ScanModule instance, IntentHelper intentHelper) {
    return Preconditions.checkNotNullFromProvides(instance.providesRouter(intentHelper));
  }
}
