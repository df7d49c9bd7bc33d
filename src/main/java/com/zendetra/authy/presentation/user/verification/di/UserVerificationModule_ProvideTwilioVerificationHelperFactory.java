/*
 * Wraps a TwilioVerification object in a TwilioVerificationHelper through UserVerificationModule,
 * so the helper reaches the library object only through the provider given at construction. The
 * helper type it returns is the second input of this package's repository factory.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.twilio.verification.TwilioVerification;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for UserVerificationModule; each get() calls the module method again.
 */
public final class UserVerificationModule_ProvideTwilioVerificationHelperFactory implements Factory<TwilioVerificationHelper> {
  private final Provider<TwilioVerification> twilioVerificationProvider;

  public UserVerificationModule_ProvideTwilioVerificationHelperFactory(
      Provider<TwilioVerification> twilioVerificationProvider) {
    this.twilioVerificationProvider = twilioVerificationProvider;
  }

  @Override
  public TwilioVerificationHelper get() {
    // The TwilioVerification provider is queried on every call, and its result is not kept here.
    return provideTwilioVerificationHelper(twilioVerificationProvider.get());
  }

  public static UserVerificationModule_ProvideTwilioVerificationHelperFactory create(
      Provider<TwilioVerification> twilioVerificationProvider) {
    return new UserVerificationModule_ProvideTwilioVerificationHelperFactory(twilioVerificationProvider);
  }

  public static TwilioVerificationHelper provideTwilioVerificationHelper(
      TwilioVerification twilioVerification) {
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideTwilioVerificationHelper(twilioVerification));
  }
}
