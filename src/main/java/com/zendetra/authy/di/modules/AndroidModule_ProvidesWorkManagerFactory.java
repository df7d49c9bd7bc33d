/*
 * Provides WorkManager by passing a freshly resolved Context into AndroidModule on each get().
 * This class stores only the module and the context provider.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for AndroidModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AndroidModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesWorkManagerFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // Each call resolves the context again and repeats the module call.
    return providesWorkManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesWorkManagerFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(AndroidModule instance, Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
