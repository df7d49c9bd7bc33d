/*
 * Combines a UserVerificationNetworkDataSource and a TwilioVerificationHelper into a
 * UserVerificationRepository through UserVerificationModule. This is where the network path and
 * the helper path meet, and the helper type is the one this package's helper factory builds from
 * TwilioVerification. The constructor and create() only keep the two providers, and get() resolves
 * them and passes both to the static provide method.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for UserVerificationModule; each get() calls the module method again.
 */
public final class UserVerificationModule_ProvideUserVerificationRepositoryFactory implements Factory<UserVerificationRepository> {
  private final Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider;

  private final Provider<TwilioVerificationHelper> twilioVerificationHelperProvider;

  public UserVerificationModule_ProvideUserVerificationRepositoryFactory(
      Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider,
      Provider<TwilioVerificationHelper> twilioVerificationHelperProvider) {
    this.userVerificationNetworkDataSourceProvider = userVerificationNetworkDataSourceProvider;
    this.twilioVerificationHelperProvider = twilioVerificationHelperProvider;
  }

  @Override
  public UserVerificationRepository get() {
    // The data source is resolved before the helper. If resolving either one throws, no repository
    // is built and nothing is retained.
    return provideUserVerificationRepository(userVerificationNetworkDataSourceProvider.get(), twilioVerificationHelperProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationRepositoryFactory create(
      Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider,
      Provider<TwilioVerificationHelper> twilioVerificationHelperProvider) {
    return new UserVerificationModule_ProvideUserVerificationRepositoryFactory(userVerificationNetworkDataSourceProvider, twilioVerificationHelperProvider);
  }

  public static UserVerificationRepository provideUserVerificationRepository(
      UserVerificationNetworkDataSource userVerificationNetworkDataSource,
      TwilioVerificationHelper twilioVerificationHelper) {
    // checkNotNullFromProvides rejects a null repository from the module with a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationRepository(userVerificationNetworkDataSource, twilioVerificationHelper));
  }
}
