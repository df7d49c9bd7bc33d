/*
 * Builds AuthenticatorAppsNetworkDataSource objects for Dagger injection. It holds four providers,
 * and each get() call resolves all four and passes them to newInstance, which calls the
 * constructor. create() only wraps the providers, so nothing is resolved until get() runs.
 * newInstance can also be called directly with ready-made dependencies.
 */
package com.zendetra.authy.apps.authenticator.datasource;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsNetworkDataSource_Factory implements Factory<AuthenticatorAppsNetworkDataSource> {
  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AppsApi> appsApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  public AuthenticatorAppsNetworkDataSource_Factory(Provider<BackupManager> backupManagerProvider,
      Provider<AppsApi> appsApiProvider, Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.appsApiProvider = appsApiProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
  }

  @Override
  public AuthenticatorAppsNetworkDataSource get() {
    // Each call asks every provider again. This factory caches nothing, so whether two results
    // share a BackupManager or AppsApi depends only on how those providers are scoped.
    return newInstance(backupManagerProvider.get(), appsApiProvider.get(), userIdProvider.get(), passwordTimestampProvider.get());
  }

  /**
   * Only stores the providers. A provider that cannot supply its value does not fail here, only on
   * the first get().
   */
  public static AuthenticatorAppsNetworkDataSource_Factory create(
      Provider<BackupManager> backupManagerProvider, Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider) {
    return new AuthenticatorAppsNetworkDataSource_Factory(backupManagerProvider, appsApiProvider, userIdProvider, passwordTimestampProvider);
  }

  /**
   * The argument order must match the constructor's parameter order, because both sides are typed
   * positionally.
   */
  public static AuthenticatorAppsNetworkDataSource newInstance(BackupManager backupManager,
      AppsApi appsApi, UserIdProvider userIdProvider,
      PasswordTimestampProvider passwordTimestampProvider) {
    return new AuthenticatorAppsNetworkDataSource(backupManager, appsApi, userIdProvider, passwordTimestampProvider);
  }
}
