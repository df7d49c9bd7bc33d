/*
 * Supplies EncryptedStorage to the dependency graph by passing a Context from its provider to the
 * module's provideEncryptedStorage method. The extra suppressed warning keys cover references from
 * Java to Kotlin internal declarations, such as the storage type imported here.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelsModule_ProvideEncryptedStorageFactory implements Factory<EncryptedStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideEncryptedStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedStorage get() {
    // The Context is resolved only when an instance is requested, not when the factory is built.
    return provideEncryptedStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvideEncryptedStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideEncryptedStorageFactory(module, contextProvider);
  }

  public static EncryptedStorage provideEncryptedStorage(ModelsModule instance, Context context) {
    // A null result from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedStorage(context));
  }
}
