/*
 * Supplies DeviceHelper2 instances for injection: get() asks the context provider for a Context on
 * every call and passes it to newInstance, which runs the constructor, so no DeviceHelper2 is kept
 * or shared.
 */
package com.zendetra.authy.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DeviceHelper2 on every get(); nothing here caches the result.
 */
public final class DeviceHelper2_Factory implements Factory<DeviceHelper2> {
  private final Provider<Context> contextProvider;

  public DeviceHelper2_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHelper2 get() {
    return newInstance(contextProvider.get());
  }

  /**
   * create only wraps the provider; no Context is read until get() runs.
   */
  public static DeviceHelper2_Factory create(Provider<Context> contextProvider) {
    return new DeviceHelper2_Factory(contextProvider);
  }

  public static DeviceHelper2 newInstance(Context context) {
    return new DeviceHelper2(context);
  }
}
