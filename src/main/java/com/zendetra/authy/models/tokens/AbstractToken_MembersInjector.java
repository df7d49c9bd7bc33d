package com.zendetra.authy.models.tokens;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AbstractToken. Each inject method writes the field directly, so the
 * fields must stay non-private.
 */
public final class AbstractToken_MembersInjector implements MembersInjector<AbstractToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  public AbstractToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<AbstractToken> create(Provider<AbstractToken.Clock> clockProvider) {
    return new AbstractToken_MembersInjector(clockProvider);
  }

  @Override
  public void injectMembers(AbstractToken instance) {
    injectClock(instance, clockProvider.get());
  }

  public static void injectClock(AbstractToken instance, AbstractToken.Clock clock) {
    instance.clock = clock;
  }
}
