/*
 * Dagger provision factory that exposes a SecurityCallbacks binding under the
 * ActivityLifecycleCallbacks type through SecurityModule. get() resolves the SecurityCallbacks and
 * hands it to the static provideSecurityCallbacks. That method's module call returns the
 * ActivityLifecycleCallbacks that injection sites receive.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for SecurityModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SecurityModule_ProvideSecurityCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final SecurityModule module;

  // Source of the SecurityCallbacks handed to the module method on each get().
  private final Provider<SecurityCallbacks> callbacksProvider;

  public SecurityModule_ProvideSecurityCallbacksFactory(
      SecurityModule module, Provider<SecurityCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    return provideSecurityCallbacks(module, callbacksProvider.get());
  }

  public static SecurityModule_ProvideSecurityCallbacksFactory create(
      SecurityModule module, Provider<SecurityCallbacks> callbacksProvider) {
    return new SecurityModule_ProvideSecurityCallbacksFactory(module, callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideSecurityCallbacks(
      SecurityModule instance, SecurityCallbacks callbacks) {
    // A null return from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityCallbacks(callbacks));
  }
}
