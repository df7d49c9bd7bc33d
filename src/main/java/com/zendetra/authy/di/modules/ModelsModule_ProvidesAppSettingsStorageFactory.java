/*
 * Supplies AppSettingsStorage by resolving a Context from its provider and handing it to the
 * module's providesAppSettingsStorage method. create and the constructor store the inputs, and get
 * performs the lookup and the module call.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAppSettingsStorageFactory implements Factory<AppSettingsStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAppSettingsStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettingsStorage get() {
    // The Context provider is consulted here, at request time, and never during construction.
    return providesAppSettingsStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAppSettingsStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAppSettingsStorageFactory(module, contextProvider);
  }

  public static AppSettingsStorage providesAppSettingsStorage(ModelsModule instance, Context context) {
    // Throws NullPointerException if the module returns null storage.
    return Preconditions.checkNotNullFromProvides(instance.providesAppSettingsStorage(context));
  }
}
