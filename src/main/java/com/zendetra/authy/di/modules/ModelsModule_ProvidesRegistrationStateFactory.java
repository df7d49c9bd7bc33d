/*
 * Dagger provision factory for the JsonSerializerStorage of RegistrationState that ModelsModule
 * builds from a Context. get() resolves the Context first, then passes it with the module to the
 * static providesRegistrationState. Callers that already have both arguments can use that same
 * static method.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.RegistrationState;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesRegistrationStateFactory implements Factory<JsonSerializerStorage<RegistrationState>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesRegistrationStateFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonSerializerStorage<RegistrationState> get() {
    return providesRegistrationState(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesRegistrationStateFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesRegistrationStateFactory(module, contextProvider);
  }

  public static JsonSerializerStorage<RegistrationState> providesRegistrationState(
      ModelsModule instance, Context context) {
    // A null return from the module method stops here with a NullPointerException rather than
    // being injected as the storage.
    return Preconditions.checkNotNullFromProvides(instance.providesRegistrationState(context));
  }
}
