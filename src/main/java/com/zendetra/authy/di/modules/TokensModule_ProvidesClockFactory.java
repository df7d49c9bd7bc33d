/*
 * Dagger provision factory for the AbstractToken.Clock from TokensModule, which needs no providers
 * because the module method takes no arguments. Both get() and the static providesClock call that
 * method, and create() builds the factory.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.tokens.AbstractToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for TokensModule; each get() calls the module method again.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TokensModule_ProvidesClockFactory implements Factory<AbstractToken.Clock> {
  private final TokensModule module;

  public TokensModule_ProvidesClockFactory(TokensModule module) {
    this.module = module;
  }

  @Override
  public AbstractToken.Clock get() {
    return providesClock(module);
  }

  public static TokensModule_ProvidesClockFactory create(TokensModule module) {
    return new TokensModule_ProvidesClockFactory(module);
  }

  public static AbstractToken.Clock providesClock(TokensModule instance) {
    // The module returns a new Clock, so this null check never throws.
    return Preconditions.checkNotNullFromProvides(instance.providesClock());
  }
}
