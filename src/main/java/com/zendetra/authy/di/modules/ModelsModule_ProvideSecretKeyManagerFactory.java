/*
 * Supplies SecretKeyManager, which depends on both a Context and a KeyPairManager. get resolves
 * each from its own provider and passes both to the module's provideSecretKeyManager. The
 * KeyPairManager comes from whatever provider the component passes in, so this factory does not
 * decide whether that manager is shared or newly built.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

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
public final class ModelsModule_ProvideSecretKeyManagerFactory implements Factory<SecretKeyManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  // The second dependency, resolved after the Context on every get.
  private final Provider<KeyPairManager> keyPairManagerProvider;

  public ModelsModule_ProvideSecretKeyManagerFactory(
      ModelsModule module, Provider<Context> contextProvider,
      Provider<KeyPairManager> keyPairManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
  }

  @Override
  public SecretKeyManager get() {
    // Java evaluates arguments left to right, so the Context provider runs first. If it throws,
    // neither the KeyPairManager provider nor the module is called.
    return provideSecretKeyManager(module, contextProvider.get(), keyPairManagerProvider.get());
  }

  public static ModelsModule_ProvideSecretKeyManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider,
      Provider<KeyPairManager> keyPairManagerProvider) {
    return new ModelsModule_ProvideSecretKeyManagerFactory(module, contextProvider, keyPairManagerProvider);
  }

  public static SecretKeyManager provideSecretKeyManager(
      ModelsModule instance, Context context, KeyPairManager keyPairManager) {
    // A null SecretKeyManager from the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKeyManager(context, keyPairManager));
  }
}
