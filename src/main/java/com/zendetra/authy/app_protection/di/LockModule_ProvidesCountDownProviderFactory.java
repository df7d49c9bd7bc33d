/*
 * Dagger factory for CountDownProvider. get() resolves a ConcreteCountDownProvider from its
 * provider, passes it to the held LockModule's providesCountDownProvider, and returns whatever the
 * module gives back. The module is an instance passed into create, not a static object. Nothing is
 * cached, so each get() asks both the provider and the module again.
 */
package com.zendetra.authy.app_protection.di;

import com.zendetra.authy.app_protection.ConcreteCountDownProvider;
import com.zendetra.authy.app_protection.CountDownProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LockModule_ProvidesCountDownProviderFactory implements Factory<CountDownProvider> {
  private final LockModule module;

  private final Provider<ConcreteCountDownProvider> concreteCountDownProvider;

  public LockModule_ProvidesCountDownProviderFactory(
      LockModule module, Provider<ConcreteCountDownProvider> concreteCountDownProvider) {
    this.module = module;
    this.concreteCountDownProvider = concreteCountDownProvider;
  }

  @Override
  public CountDownProvider get() {
    return providesCountDownProvider(module, concreteCountDownProvider.get());
  }

  public static LockModule_ProvidesCountDownProviderFactory create(
      LockModule module, Provider<ConcreteCountDownProvider> concreteCountDownProvider) {
    return new LockModule_ProvidesCountDownProviderFactory(module, concreteCountDownProvider);
  }

  public static CountDownProvider providesCountDownProvider(
      LockModule module, ConcreteCountDownProvider concreteCountDownProvider) {
    // Throws a NullPointerException if the module returns null, so callers of get() never receive
    // a null CountDownProvider.
    return Preconditions.checkNotNullFromProvides(
        module.providesCountDownProvider(concreteCountDownProvider));
  }
}
