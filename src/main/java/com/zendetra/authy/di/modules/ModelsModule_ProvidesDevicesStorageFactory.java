/*
 * Supplies DevicesStorage by passing a Context from its provider to the module's
 * providesDevicesStorage method. The factory stores only references, and get performs the lookup
 * through the static helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.DevicesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesDevicesStorageFactory implements Factory<DevicesStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDevicesStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesStorage get() {
    // The Context is resolved per call, right before the module builds the storage.
    return providesDevicesStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDevicesStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDevicesStorageFactory(module, contextProvider);
  }

  public static DevicesStorage providesDevicesStorage(ModelsModule instance, Context context) {
    // A null storage from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesStorage(context));
  }
}
