/*
 * Supplies ActivityLauncher through the module's no-argument providesActivityLauncher method. The
 * module reference is the factory's only state.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesActivityLauncherFactory implements Factory<ActivityLauncher> {
  private final ModelsModule module;

  public ModelsModule_ProvidesActivityLauncherFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public ActivityLauncher get() {
    // Goes through the static helper so that get and direct callers share one null check.
    return providesActivityLauncher(module);
  }

  public static ModelsModule_ProvidesActivityLauncherFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesActivityLauncherFactory(module);
  }

  public static ActivityLauncher providesActivityLauncher(ModelsModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesActivityLauncher());
  }
}
