/*
 * Dagger provision factory for the AuthenticatorToken.TokenDecryptor from TokensModule. It holds
 * only the module, and both get() and the static providesTokenDecryptor call the module method,
 * which returns a new DefTokenDecryptor typed as the interface.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthenticatorToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for TokensModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TokensModule_ProvidesTokenDecryptorFactory implements Factory<AuthenticatorToken.TokenDecryptor> {
  private final TokensModule module;

  public TokensModule_ProvidesTokenDecryptorFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public AuthenticatorToken.TokenDecryptor get() {
    return providesTokenDecryptor(module);
  }

  public static TokensModule_ProvidesTokenDecryptorFactory create(TokensModule module) {
    return new TokensModule_ProvidesTokenDecryptorFactory(module);
  }

  public static AuthenticatorToken.TokenDecryptor providesTokenDecryptor(TokensModule instance) {
    // A constructor result is never null, so this check does not throw.
    return Preconditions.checkNotNullFromProvides(instance.providesTokenDecryptor());
  }
}
