/*
 * Supplies HintManager objects from the RegistrationModule object. The factory holds no state, so
 * create() hands out one shared instance.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.util.HintManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for RegistrationModule; each get() calls the module method again.
 */
public final class RegistrationModule_ProvideHintManagerFactory implements Factory<HintManager> {
  @Override
  public HintManager get() {
    return provideHintManager();
  }

  public static RegistrationModule_ProvideHintManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HintManager provideHintManager() {
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideHintManager());
  }

  /**
   * The holder class is initialized only on first access, so the shared factory is built lazily,
   * once, when create() is first called.
   */
  private static final class InstanceHolder {
    private static final RegistrationModule_ProvideHintManagerFactory INSTANCE = new RegistrationModule_ProvideHintManagerFactory();
  }
}
