/*
 * Supplies a TwilioVerification client by passing a Context from its provider to the module's
 * provideTwilioVerification method. Construction only stores references, and the Context provider
 * is not touched until get runs.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.twilio.verification.TwilioVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideTwilioVerificationFactory implements Factory<TwilioVerification> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvideTwilioVerificationFactory(
      ModelsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TwilioVerification get() {
    // Each call resolves a Context and asks the module for a client. Whether the module returns
    // the same object each time depends on the module.
    return provideTwilioVerification(module, contextProvider.get());
  }

  public static ModelsModule_ProvideTwilioVerificationFactory create(
      ModelsModule module, Provider<Context> contextProvider) {
    return new ModelsModule_ProvideTwilioVerificationFactory(module, contextProvider);
  }

  public static TwilioVerification provideTwilioVerification(ModelsModule instance, Context context) {
    // A null client causes NullPointerException instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioVerification(context));
  }
}
