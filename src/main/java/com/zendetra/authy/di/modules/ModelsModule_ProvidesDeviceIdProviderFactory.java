/*
 * Supplies DeviceIdProvider by passing a Context from its provider to the module's
 * providesDeviceIdProvider method. Construction stores the inputs without resolving them, and get
 * performs the lookup and the module call.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesDeviceIdProviderFactory implements Factory<DeviceIdProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesDeviceIdProviderFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceIdProvider get() {
    // The Context provider is invoked here, at request time.
    return providesDeviceIdProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesDeviceIdProviderFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesDeviceIdProviderFactory(module, contextProvider);
  }

  public static DeviceIdProvider providesDeviceIdProvider(ModelsModule instance, Context context) {
    // A null DeviceIdProvider from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceIdProvider(context));
  }
}
