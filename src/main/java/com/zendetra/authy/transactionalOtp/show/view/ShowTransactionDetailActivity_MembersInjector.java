/*
 * Dagger members injector that sets the single presenter field of ShowTransactionDetailActivity.
 * injectMembers takes one presenter from the provider and writes it through the static
 * injectTransactionDetailPayloadPresenter, which can also be called alone.
 */
package com.zendetra.authy.transactionalOtp.show.view;

import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ShowTransactionDetailActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class ShowTransactionDetailActivity_MembersInjector implements MembersInjector<ShowTransactionDetailActivity> {
  private final Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider;

  public ShowTransactionDetailActivity_MembersInjector(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    this.transactionDetailPayloadPresenterProvider = transactionDetailPayloadPresenterProvider;
  }

  public static MembersInjector<ShowTransactionDetailActivity> create(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    return new ShowTransactionDetailActivity_MembersInjector(transactionDetailPayloadPresenterProvider);
  }

  @Override
  public void injectMembers(ShowTransactionDetailActivity instance) {
    // The provider is asked on every injection; whether it gives a new presenter each time depends
    // on that provider.
    injectTransactionDetailPayloadPresenter(instance, transactionDetailPayloadPresenterProvider.get());
  }

  public static void injectTransactionDetailPayloadPresenter(
      ShowTransactionDetailActivity instance,
      ShowTransactionDetailPresenter transactionDetailPayloadPresenter) {
    // Plain assignment with no null check; the field keeps whatever the provider returned.
    instance.transactionDetailPayloadPresenter = transactionDetailPayloadPresenter;
  }
}
