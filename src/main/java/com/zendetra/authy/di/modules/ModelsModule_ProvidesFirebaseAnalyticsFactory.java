/*
 * Supplies FirebaseAnalyticsController through the module's no-argument providesFirebaseAnalytics
 * method. The module reference is the only state the factory keeps.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalyticsController> {
  private final ModelsModule module;

  public ModelsModule_ProvidesFirebaseAnalyticsFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsController get() {
    // Delegates to the static helper so that get and direct callers share one null check.
    return providesFirebaseAnalytics(module);
  }

  public static ModelsModule_ProvidesFirebaseAnalyticsFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalyticsController providesFirebaseAnalytics(ModelsModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalytics());
  }
}
