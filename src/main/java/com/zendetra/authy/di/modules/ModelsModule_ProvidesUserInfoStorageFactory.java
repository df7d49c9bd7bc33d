/*
 * Dagger provision factory yielding the UserInfoStorage that ModelsModule builds from a Context.
 * get() pulls the Context and delegates to the static providesUserInfoStorage, which callers
 * holding both values can also use directly. create() builds the factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.storage.UserInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesUserInfoStorageFactory implements Factory<UserInfoStorage> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesUserInfoStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserInfoStorage get() {
    // A Context is requested on every call, and nothing from an earlier call is reused.
    return providesUserInfoStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesUserInfoStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesUserInfoStorageFactory(module, contextProvider);
  }

  public static UserInfoStorage providesUserInfoStorage(ModelsModule instance, Context context) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserInfoStorage(context));
  }
}
