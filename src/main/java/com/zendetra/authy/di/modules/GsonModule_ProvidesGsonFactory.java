/*
 * Calls GsonModule on every get(). Because the module method constructs a new Gson, calling this
 * factory directly twice yields two separate instances. A single instance comes only from the
 * @Singleton scope on the module method.
 */
package com.zendetra.authy.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for GsonModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class GsonModule_ProvidesGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvidesGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return providesGson(module);
  }

  public static GsonModule_ProvidesGsonFactory create(GsonModule module) {
    return new GsonModule_ProvidesGsonFactory(module);
  }

  public static Gson providesGson(GsonModule instance) {
    // The module never returns null here, but the check would throw NullPointerException if it
    // did.
    return Preconditions.checkNotNullFromProvides(instance.providesGson());
  }
}
