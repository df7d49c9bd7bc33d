/*
 * Exposes the Context that AndroidModule holds as a graph binding. Many other factories here
 * depend on it. This factory takes no providers, so the Context comes only from the module
 * instance passed in.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for AndroidModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AndroidModule_ProvidesContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AndroidModule instance) {
    // A module returning null here fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
