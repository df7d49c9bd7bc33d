/*
 * Supplies the "main" dispatcher through DispatcherModule each time get() runs, keeping no copy
 * between calls. The static method can be used directly when no factory instance exists.
 */
package com.zendetra.authy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provision factory for DispatcherModule; each get() calls the module method again.
 */
public final class DispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesMainDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher(module);
  }

  public static DispatcherModule_ProvidesMainDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesMainDispatcher(DispatcherModule instance) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // dispatcher downstream.
    return Preconditions.checkNotNullFromProvides(instance.providesMainDispatcher());
  }
}
