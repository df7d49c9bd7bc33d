/*
 * Dagger provision factory for the OtpProv of TokensModule. It holds only the module, since the
 * module method takes no arguments, and get() reaches that method through the static
 * providesOtpProv.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpProv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for TokensModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TokensModule_ProvidesOtpProvFactory implements Factory<OtpProv> {
  private final TokensModule module;

  public TokensModule_ProvidesOtpProvFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public OtpProv get() {
    return providesOtpProv(module);
  }

  public static TokensModule_ProvidesOtpProvFactory create(TokensModule module) {
    return new TokensModule_ProvidesOtpProvFactory(module);
  }

  public static OtpProv providesOtpProv(TokensModule instance) {
    // The module constructs a new OtpProv, so this check cannot fail.
    return Preconditions.checkNotNullFromProvides(instance.providesOtpProv());
  }
}
