/*
 * Writes httpClient and then bus into a TimeSyncService. The service's onCreate injects before
 * onHandleWork runs, and onHandleWork uses the client for the time request and the bus for the
 * result, so both fields must be set by then.
 */
package com.zendetra.authy.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger members injector for TimeSyncService. Each inject method writes the field directly, so
 * the fields must stay non-private.
 */
public final class TimeSyncService_MembersInjector implements MembersInjector<TimeSyncService> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Bus> busProvider;

  /**
   * Keeps the providers only, and nothing is fetched until injectMembers.
   */
  public TimeSyncService_MembersInjector(
      Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    this.httpClientProvider = httpClientProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TimeSyncService> create(
      Provider<OkHttpClient> httpClientProvider, Provider<Bus> busProvider) {
    return new TimeSyncService_MembersInjector(httpClientProvider, busProvider);
  }

  /**
   * Each call fetches new values from the providers; a provider that is not scoped gives a new
   * client each time.
   */
  @Override
  public void injectMembers(TimeSyncService instance) {
    injectHttpClient(instance, httpClientProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Replaces the client used for the call to /json/time.
   */
  public static void injectHttpClient(TimeSyncService instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectBus(TimeSyncService instance, Bus bus) {
    instance.bus = bus;
  }
}
