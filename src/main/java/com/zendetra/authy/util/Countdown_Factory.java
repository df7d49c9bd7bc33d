package com.zendetra.authy.util;

import dagger.internal.Factory;

/**
 * Countdown has no dependencies, so one stateless factory is shared and each get() builds a new
 * instance.
 */
public final class Countdown_Factory implements Factory<Countdown> {
  @Override
  public Countdown get() {
    return newInstance();
  }

  public static Countdown_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Countdown newInstance() {
    return new Countdown();
  }

  private static final class InstanceHolder {
    private static final Countdown_Factory INSTANCE = new Countdown_Factory();
  }
}
