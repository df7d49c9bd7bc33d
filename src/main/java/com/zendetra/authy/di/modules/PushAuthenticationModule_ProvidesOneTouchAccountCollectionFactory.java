/*
 * Dagger provision factory for the OneTouchAccountCollection from PushAuthenticationModule. It
 * needs no other providers, since the module method takes no arguments and returns a collection
 * built with its no-argument constructor. Both get() and the static
 * providesOneTouchAccountCollection go through that method.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for PushAuthenticationModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory implements Factory<OneTouchAccountCollection> {
  private final PushAuthenticationModule module;

  public PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(
      PushAuthenticationModule module) {
    this.module = module;
  }

  @Override
  public OneTouchAccountCollection get() {
    return providesOneTouchAccountCollection(module);
  }

  public static PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory create(
      PushAuthenticationModule module) {
    return new PushAuthenticationModule_ProvidesOneTouchAccountCollectionFactory(module);
  }

  public static OneTouchAccountCollection providesOneTouchAccountCollection(
      PushAuthenticationModule instance) {
    // The module returns a freshly constructed object, so the null check here never throws.
    return Preconditions.checkNotNullFromProvides(instance.providesOneTouchAccountCollection());
  }
}
