/*
 * Supplies KeyPairManager instances by passing a Context from its provider to the module's
 * provideKeyPairManager method. get delegates to the static helper. Callers that already hold a
 * module and a Context can use that helper directly and skip the provider.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;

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
public final class ModelsModule_ProvideKeyPairManagerFactory implements Factory<KeyPairManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideKeyPairManagerFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyPairManager get() {
    // The Context lookup happens here, so a failing Context provider surfaces from get rather than
    // from construction or create.
    return provideKeyPairManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvideKeyPairManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideKeyPairManagerFactory(module, contextProvider);
  }

  public static KeyPairManager provideKeyPairManager(ModelsModule instance, Context context) {
    // Rejects a null from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyPairManager(context));
  }
}
