/*
 * Dagger provision factory for the OtpGenerator from TokensModule. With no arguments to resolve,
 * it holds only the module, and both get() and the static providesOtpGenerator call the module
 * method.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for TokensModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TokensModule_ProvidesOtpGeneratorFactory implements Factory<OtpGenerator> {
  private final TokensModule module;

  public TokensModule_ProvidesOtpGeneratorFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public OtpGenerator get() {
    return providesOtpGenerator(module);
  }

  public static TokensModule_ProvidesOtpGeneratorFactory create(TokensModule module) {
    return new TokensModule_ProvidesOtpGeneratorFactory(module);
  }

  public static OtpGenerator providesOtpGenerator(TokensModule instance) {
    // Never throws here, since the module method returns a new OtpGenerator.
    return Preconditions.checkNotNullFromProvides(instance.providesOtpGenerator());
  }
}
