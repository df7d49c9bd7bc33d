/*
 * Dagger provision factory that turns a ModelsModule and a Context provider into a
 * PasswordTimestampProvider. The injected get() pulls a Context and hands both to the static
 * providesPasswordTimeStampStorage, which callers that already hold the arguments can also use.
 * create() is the static entry point that builds the factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.PasswordTimestampProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvidesPasswordTimeStampStorageFactory implements Factory<PasswordTimestampProvider> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesPasswordTimeStampStorageFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordTimestampProvider get() {
    return providesPasswordTimeStampStorage(module, contextProvider.get());
  }

  public static ModelsModule_ProvidesPasswordTimeStampStorageFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesPasswordTimeStampStorageFactory(module, contextProvider);
  }

  public static PasswordTimestampProvider providesPasswordTimeStampStorage(
      ModelsModule instance, Context context) {
    // Throws NullPointerException if the module method returns null, so a null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesPasswordTimeStampStorage(context));
  }
}
