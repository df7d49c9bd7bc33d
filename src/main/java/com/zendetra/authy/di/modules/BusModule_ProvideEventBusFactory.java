/*
 * Exposes the Otto Bus binding. Every get() returns whatever EventBus.get() returns, since that is
 * all BusModule does. The static method gives the same result without a factory instance.
 */
package com.zendetra.authy.di.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for BusModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BusModule_ProvideEventBusFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideEventBus(module);
  }

  public static BusModule_ProvideEventBusFactory create(BusModule module) {
    return new BusModule_ProvideEventBusFactory(module);
  }

  public static Bus provideEventBus(BusModule instance) {
    // A null bus from EventBus.get() throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
