package com.zendetra.authy.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AsyncTaskService. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class AsyncTaskService_MembersInjector implements MembersInjector<AsyncTaskService> {
  private final Provider<Bus> busProvider;

  public AsyncTaskService_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<AsyncTaskService> create(Provider<Bus> busProvider) {
    return new AsyncTaskService_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(AsyncTaskService instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(AsyncTaskService instance, Bus bus) {
    instance.bus = bus;
  }
}
