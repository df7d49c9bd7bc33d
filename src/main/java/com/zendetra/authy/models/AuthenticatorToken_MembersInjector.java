/*
 * Fills the four injected fields of AuthenticatorToken from providers: the clock declared on
 * AbstractToken, then context, OtpProv and the decryptor. The clock is set through
 * AbstractToken_MembersInjector because the field belongs to the superclass, while the other three
 * are written here directly.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AuthenticatorToken. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class AuthenticatorToken_MembersInjector implements MembersInjector<AuthenticatorToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OtpProv> otpProvProvider;

  private final Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider;

  public AuthenticatorToken_MembersInjector(
      Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider,
      Provider<OtpProv> otpProvProvider,
      Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.otpProvProvider = otpProvProvider;
    this.decryptorProvider = decryptorProvider;
  }

  /**
   * Static form of the constructor; the providers keep the order clock, context, OtpProv,
   * decryptor.
   */
  public static MembersInjector<AuthenticatorToken> create(
      Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider,
      Provider<OtpProv> otpProvProvider,
      Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
    return new AuthenticatorToken_MembersInjector(clockProvider, contextProvider, otpProvProvider, decryptorProvider);
  }

  @Override
  public void injectMembers(AuthenticatorToken instance) {
    // Only the clock is taken from the superclass's injector, so any other injected field of
    // AbstractToken would not be set by this method.
    AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
    injectContext(instance, contextProvider.get());
    injectOtpProv(instance, otpProvProvider.get());
    injectDecryptor(instance, decryptorProvider.get());
  }

  public static void injectContext(AuthenticatorToken instance, Context context) {
    instance.context = context;
  }

  public static void injectOtpProv(AuthenticatorToken instance, OtpProv otpProv) {
    instance.otpProv = otpProv;
  }

  public static void injectDecryptor(
      AuthenticatorToken instance, AuthenticatorToken.TokenDecryptor decryptor) {
    instance.decryptor = decryptor;
  }
}
