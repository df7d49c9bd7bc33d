/*
 * Supplies the "background" dispatcher by asking DispatcherModule on every get(), with nothing
 * cached in this class. The static providesBackgroundDispatcher lets a caller reach the module
 * method without building a factory.
 */
package com.zendetra.authy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provision factory for DispatcherModule; each get() calls the module method again.
 */
public final class DispatcherModule_ProvidesBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesBackgroundDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesBackgroundDispatcher(module);
  }

  public static DispatcherModule_ProvidesBackgroundDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesBackgroundDispatcher(DispatcherModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null dispatcher.
    return Preconditions.checkNotNullFromProvides(instance.providesBackgroundDispatcher());
  }
}
