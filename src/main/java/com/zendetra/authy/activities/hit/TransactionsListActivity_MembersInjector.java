/*
 * Fills the two injected fields of a TransactionsListActivity: injectMembers takes one value from
 * each stored Provider, transaction manager first and bus second, and writes it through the static
 * inject method of the same name.
 */
package com.zendetra.authy.activities.hit;

import com.squareup.otto.Bus;
import com.zendetra.authy.models.hit.TransactionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for TransactionsListActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class TransactionsListActivity_MembersInjector implements MembersInjector<TransactionsListActivity> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<Bus> busProvider;

  /**
   * Stores the providers without calling get(), so no dependency is built until injectMembers
   * runs.
   */
  public TransactionsListActivity_MembersInjector(
      Provider<TransactionManager> txManagerProvider, Provider<Bus> busProvider) {
    this.txManagerProvider = txManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TransactionsListActivity> create(
      Provider<TransactionManager> txManagerProvider, Provider<Bus> busProvider) {
    return new TransactionsListActivity_MembersInjector(txManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(TransactionsListActivity instance) {
    // If the transaction manager provider throws, the bus field is left unset.
    injectTxManager(instance, txManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectTxManager(TransactionsListActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  public static void injectBus(TransactionsListActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
