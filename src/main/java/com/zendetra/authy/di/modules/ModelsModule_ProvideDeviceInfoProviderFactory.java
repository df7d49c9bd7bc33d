/*
 * Supplies DeviceInfoProvider instances to the dependency graph by taking a Context from the
 * stored provider and passing it to the module's provideDeviceInfoProvider method. The constructor
 * and create only store the two inputs. All the work happens in get, which goes through the static
 * helper.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.util.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideDeviceInfoProviderFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    // The Context is resolved at call time, not at construction, so each call uses whatever the
    // provider yields now.
    return provideDeviceInfoProvider(module, contextProvider.get());
  }

  public static ModelsModule_ProvideDeviceInfoProviderFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideDeviceInfoProviderFactory(module, contextProvider);
  }

  public static DeviceInfoProvider provideDeviceInfoProvider(ModelsModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // DeviceInfoProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoProvider(context));
  }
}
