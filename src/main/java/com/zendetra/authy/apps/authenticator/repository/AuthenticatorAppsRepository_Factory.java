/*
 * Creates AuthenticatorAppsRepository instances by combining a local data source, a network data
 * source, a password-timestamp store, an Otto event Bus and a background coroutine dispatcher. The
 * providers are captured once by the constructor or create(). Every get() resolves each provider
 * afresh and hands the results to newInstance, which is the only place the repository constructor
 * is called. Sharing of these collaborators between repositories therefore depends entirely on the
 * providers' scoping, not on this factory.
 */
package com.zendetra.authy.apps.authenticator.repository;

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthenticatorAppsRepository_Factory implements Factory<AuthenticatorAppsRepository> {
  private final Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider;

  private final Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider;

  /**
   * Typed as PasswordTimestampProvider, yet passed to the repository as its timeStampStorage
   * parameter.
   */
  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  /**
   * The Otto Bus the repository is given for posting or receiving events.
   */
  private final Provider<Bus> busProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public AuthenticatorAppsRepository_Factory(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<Bus> busProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.busProvider = busProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AuthenticatorAppsRepository get() {
    // The five values are resolved in constructor order. The network data source provider may
    // itself build a new AuthenticatorAppsNetworkDataSource if it is unscoped.
    return newInstance(localDataSourceProvider.get(), networkDataSourceProvider.get(), timeStampStorageProvider.get(), busProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AuthenticatorAppsRepository_Factory create(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<Bus> busProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AuthenticatorAppsRepository_Factory(localDataSourceProvider, networkDataSourceProvider, timeStampStorageProvider, busProvider, backgroundDispatcherProvider);
  }

  /**
   * Calls the constructor directly with no null checks of its own.
   */
  public static AuthenticatorAppsRepository newInstance(
      AuthenticatorAppsLocalDataSource localDataSource,
      AuthenticatorAppsNetworkDataSource networkDataSource,
      PasswordTimestampProvider timeStampStorage, Bus bus,
      CoroutineDispatcher backgroundDispatcher) {
    return new AuthenticatorAppsRepository(localDataSource, networkDataSource, timeStampStorage, bus, backgroundDispatcher);
  }
}
