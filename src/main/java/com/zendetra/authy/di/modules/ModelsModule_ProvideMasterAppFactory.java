/*
 * Supplies MasterApp from the module's no-argument provideMasterApp method. The factory holds only
 * the module, so get needs no other inputs.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.MasterApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideMasterAppFactory implements Factory<MasterApp> {
  private final ModelsModule module;

  public ModelsModule_ProvideMasterAppFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public MasterApp get() {
    // Delegates to the static helper so that direct callers share the same null check.
    return provideMasterApp(module);
  }

  public static ModelsModule_ProvideMasterAppFactory create(ModelsModule module) {
    return new ModelsModule_ProvideMasterAppFactory(module);
  }

  public static MasterApp provideMasterApp(ModelsModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMasterApp());
  }
}
