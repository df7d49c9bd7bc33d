/*
 * Turns a UserVerificationApi into a UserVerificationNetworkDataSource. get takes the API from its
 * provider and passes it to the module object's provideUserVerificationNetworkDataSource, and a
 * null result is rejected. A provider backed by the API factory in this package can supply that
 * input.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.api.apis.UserVerificationApi;
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory implements Factory<UserVerificationNetworkDataSource> {
  private final Provider<UserVerificationApi> userVerificationApiProvider;

  public UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory(
      Provider<UserVerificationApi> userVerificationApiProvider) {
    this.userVerificationApiProvider = userVerificationApiProvider;
  }

  @Override
  public UserVerificationNetworkDataSource get() {
    // The API is resolved again on every call, so the data source is built around whatever API
    // instance the provider returns at that moment.
    return provideUserVerificationNetworkDataSource(userVerificationApiProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory create(
      Provider<UserVerificationApi> userVerificationApiProvider) {
    return new UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory(userVerificationApiProvider);
  }

  public static UserVerificationNetworkDataSource provideUserVerificationNetworkDataSource(
      UserVerificationApi userVerificationApi) {
    // A null from the module method raises an exception here, when the data source is created,
    // rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationNetworkDataSource(userVerificationApi));
  }
}
