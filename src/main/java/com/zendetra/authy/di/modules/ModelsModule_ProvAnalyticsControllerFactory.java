/*
 * Dagger Factory that builds an AnalyticsController from a Context by delegating to
 * ModelsModule.provAnalyticsController. get resolves the Context first and then calls the module,
 * so a failure while providing the Context stops the call before the module runs.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelsModule_ProvAnalyticsControllerFactory implements Factory<AnalyticsController> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsControllerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsController get() {
    return provAnalyticsController(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsControllerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsControllerFactory(module, contextProvider);
  }

  // Usable without a factory instance when the Context is already at hand; a null controller from
  // the module is turned into a NullPointerException.
  public static AnalyticsController provAnalyticsController(ModelsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsController(context));
  }
}
