/*
 * Dagger factory that returns the transaction-detail Router from
 * ShowTransactionalOtpModule.providesRouter, which needs no dependencies, and throws
 * NullPointerException if the module returns null.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowTransactionalOtpModule_ProvidesRouterFactory implements Factory<ShowTransactionDetailContracts.Router> {
  private final ShowTransactionalOtpModule module;

  public ShowTransactionalOtpModule_ProvidesRouterFactory(ShowTransactionalOtpModule module) {
    this.module = module;
  }

  @Override
  public ShowTransactionDetailContracts.Router get() {
    return providesRouter(module);
  }

  public static ShowTransactionalOtpModule_ProvidesRouterFactory create(ShowTransactionalOtpModule module) {
    return new ShowTransactionalOtpModule_ProvidesRouterFactory(module);
  }

  /**
   * Each call asks the module again, so whether one router is shared depends only on the module.
   */
  public static ShowTransactionDetailContracts.Router providesRouter(ShowTransactionalOtpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRouter());
  }
}
