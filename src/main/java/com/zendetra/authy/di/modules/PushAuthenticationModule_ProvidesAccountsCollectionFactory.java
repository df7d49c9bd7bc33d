/*
 * Dagger provision factory for the TransactionManager that PushAuthenticationModule builds under
 * the method name providesAccountsCollection. It holds one provider per constructor argument, and
 * get() resolves all five and passes them with the module to the static
 * providesAccountsCollection. That static method calls the module method, which constructs a new
 * TransactionManager from the Context, Bus, OneTouchAccountCollection, DeviceIdProvider and
 * OneTouch.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.squareup.otto.Bus;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for PushAuthenticationModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushAuthenticationModule_ProvidesAccountsCollectionFactory implements Factory<TransactionManager> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  // A Provider of DeviceIdProvider: its get() yields the DeviceIdProvider object the
  // TransactionManager is given, not a device id.
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<OneTouch> oneTouchProvider;

  public PushAuthenticationModule_ProvidesAccountsCollectionFactory(
      PushAuthenticationModule module, Provider<Context> contextProvider, Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<OneTouch> oneTouchProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.oneTouchProvider = oneTouchProvider;
  }

  @Override
  public TransactionManager get() {
    // The five providers are resolved left to right before the module is called, so a failure in
    // any of them means no TransactionManager is built.
    return providesAccountsCollection(module, contextProvider.get(), busProvider.get(), oneTouchAccountCollectionProvider.get(), deviceIdProvider.get(), oneTouchProvider.get());
  }

  public static PushAuthenticationModule_ProvidesAccountsCollectionFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider, Provider<Bus> busProvider,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<OneTouch> oneTouchProvider) {
    return new PushAuthenticationModule_ProvidesAccountsCollectionFactory(module, contextProvider, busProvider, oneTouchAccountCollectionProvider, deviceIdProvider, oneTouchProvider);
  }

  public static TransactionManager providesAccountsCollection(
      PushAuthenticationModule instance, Context context, Bus bus,
      OneTouchAccountCollection oneTouchAccountCollection, DeviceIdProvider deviceIdProvider,
      OneTouch oneTouch) {
    // The module method returns the result of a constructor call, so this null check cannot fail
    // for it.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountsCollection(context, bus, oneTouchAccountCollection, deviceIdProvider, oneTouch));
  }
}
