/*
 * Builds the AnalyticsManager from a Context by resolving the context provider and passing its
 * value to ModelsModule. The factory holds only the module and that provider. Repeated get() calls
 * repeat the module call, since this class keeps no instance.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsManagerFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is resolved on each call, so the factory can be wired before the context binding
    // is ready.
    return provAnalyticsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsManagerFactory(module, contextProvider);
  }

  public static AnalyticsManager provAnalyticsManager(ModelsModule instance, Context context) {
    // A null AnalyticsManager from the module throws NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsManager(context));
  }
}
