/*
 * Turns an AnalyticsCallbacks into the ActivityLifecycleCallbacks binding by passing it through
 * AnalyticsModule. get() first resolves the callbacks provider, then hands that object to the
 * module. Whether the result is shared or new depends on that provider and the module, not on this
 * class.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AnalyticsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AnalyticsModule_ProvideAnalyticsCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsCallbacks> callbacksProvider;

  public AnalyticsModule_ProvideAnalyticsCallbacksFactory(
      AnalyticsModule module, Provider<AnalyticsCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // The provider is consulted on every call. If it builds a fresh AnalyticsCallbacks each time,
    // each get() yields a distinct lifecycle object.
    return provideAnalyticsCallbacks(module, callbacksProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsCallbacksFactory create(
      AnalyticsModule module, Provider<AnalyticsCallbacks> callbacksProvider) {
    return new AnalyticsModule_ProvideAnalyticsCallbacksFactory(module, callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideAnalyticsCallbacks(
      AnalyticsModule instance, AnalyticsCallbacks callbacks) {
    // The module's result is checked for null, and a null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsCallbacks(callbacks));
  }
}
