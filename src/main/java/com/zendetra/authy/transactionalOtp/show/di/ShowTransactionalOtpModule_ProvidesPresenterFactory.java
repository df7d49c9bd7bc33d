/*
 * Dagger factory that builds a ShowTransactionDetailPresenter by resolving an interactor, a
 * router, a TransactionPayloadDecoder and an analytics controller from their Providers and handing
 * them to ShowTransactionalOtpModule.providesPresenter. The constructor and create only store the
 * module and the providers, and dependencies are resolved lazily on every get(). The static
 * providesPresenter does the null check, so both paths end in a non-null presenter or a
 * NullPointerException.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTransactionalOtpModule_ProvidesPresenterFactory implements Factory<ShowTransactionDetailPresenter> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailContracts.Interactor> interactorProvider;

  private final Provider<ShowTransactionDetailContracts.Router> routerProvider;

  private final Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ShowTransactionalOtpModule_ProvidesPresenterFactory(ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailContracts.Interactor> interactorProvider,
      Provider<ShowTransactionDetailContracts.Router> routerProvider,
      Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.transactionPayloadDecoderProvider = transactionPayloadDecoderProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ShowTransactionDetailPresenter get() {
    // The four providers are read in the order of the module method's parameters, and each get()
    // repeats that resolution and the module call, with no caching.
    return providesPresenter(module, interactorProvider.get(), routerProvider.get(), transactionPayloadDecoderProvider.get(), analyticsControllerProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesPresenterFactory create(ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailContracts.Interactor> interactorProvider,
      Provider<ShowTransactionDetailContracts.Router> routerProvider,
      Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ShowTransactionalOtpModule_ProvidesPresenterFactory(module, interactorProvider, routerProvider, transactionPayloadDecoderProvider, analyticsControllerProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this directly; a null return from the
   * module throws NullPointerException instead of passing on null.
   */
  public static ShowTransactionDetailPresenter providesPresenter(ShowTransactionalOtpModule instance,
      ShowTransactionDetailContracts.Interactor interactor, ShowTransactionDetailContracts.Router router,
      TransactionPayloadDecoder transactionPayloadDecoder, AnalyticsController analyticsController) {
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, router, transactionPayloadDecoder, analyticsController));
  }
}
