/*
 * Supplies DevicesCollection by resolving a Context and handing it to the module's
 * providesDevicesCollection method. create mirrors the constructor and keeps the module and the
 * Context provider for later use by get.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DevicesCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesDevicesCollectionFactory implements Factory<DevicesCollection> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesCollectionFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesCollection get() {
    // The Context is obtained when an instance is requested, not when the factory is created.
    return providesDevicesCollection(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesCollectionFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDevicesCollectionFactory(module, contextProvider);
  }

  public static DevicesCollection providesDevicesCollection(ModelsModule instance, Context context) {
    // Throws NullPointerException if the module returns null instead of a collection.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesCollection(context));
  }
}
