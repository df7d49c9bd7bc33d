/*
 * Supplies BackupManager, obtained from the module method providesAuthenticatorPasswordManager
 * with a Context taken from the stored provider. The name of the method differs from the type it
 * returns, so code that asks for BackupManager is served by this factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.BackupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesAuthenticatorPasswordManagerFactory implements Factory<BackupManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupManager get() {
    // The Context is fetched when an instance is requested and passed straight to the module.
    return providesAuthenticatorPasswordManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesAuthenticatorPasswordManagerFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesAuthenticatorPasswordManagerFactory(module, contextProvider);
  }

  public static BackupManager providesAuthenticatorPasswordManager(
      ModelsModule instance, Context context) {
    // Throws NullPointerException if the module returns null instead of a BackupManager.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticatorPasswordManager(context));
  }
}
