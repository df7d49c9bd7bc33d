/*
 * Supplies VerificationManager from three resolved dependencies, handed to the module's
 * provideVerificationManager in this order: a TwilioVerification client, a
 * VerificationTokenManager and a RegistrationApi. On every get each dependency is fetched from its
 * own provider and then passed through the static helper, which requires a non-null result. The
 * constructor and create keep the providers unresolved, so the graph can be wired before any
 * dependency instance exists.
 */
package com.zendetra.authy.di.modules;

import com.twilio.verification.TwilioVerification;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.models.verification.VerificationTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ModelsModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelsModule_ProvideVerificationManagerFactory implements Factory<VerificationManager> {
  private final ModelsModule module;

  private final Provider<TwilioVerification> twilioVerifyProvider;

  private final Provider<VerificationTokenManager> verificationTokenManagerProvider;

  private final Provider<RegistrationApi> registrationApiProvider;

  public ModelsModule_ProvideVerificationManagerFactory(
      ModelsModule module, Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    this.module = module;
    this.twilioVerifyProvider = twilioVerifyProvider;
    this.verificationTokenManagerProvider = verificationTokenManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
  }

  @Override
  public VerificationManager get() {
    // Providers are called in argument order: TwilioVerification first, then
    // VerificationTokenManager, then RegistrationApi. An exception from an earlier provider skips
    // the later providers and the module call.
    return provideVerificationManager(module, twilioVerifyProvider.get(), verificationTokenManagerProvider.get(), registrationApiProvider.get());
  }

  public static ModelsModule_ProvideVerificationManagerFactory create(
      ModelsModule module, Provider<TwilioVerification> twilioVerifyProvider,
      Provider<VerificationTokenManager> verificationTokenManagerProvider,
      Provider<RegistrationApi> registrationApiProvider) {
    // The three providers have different type arguments, so passing them in the wrong order fails
    // at compile time rather than at run time.
    return new ModelsModule_ProvideVerificationManagerFactory(module, twilioVerifyProvider, verificationTokenManagerProvider, registrationApiProvider);
  }

  public static VerificationManager provideVerificationManager(
      ModelsModule instance, TwilioVerification twilioVerify,
      VerificationTokenManager verificationTokenManager, RegistrationApi registrationApi) {
    // Throws NullPointerException if the module returns null for the assembled manager.
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationManager(twilioVerify, verificationTokenManager, registrationApi));
  }
}
