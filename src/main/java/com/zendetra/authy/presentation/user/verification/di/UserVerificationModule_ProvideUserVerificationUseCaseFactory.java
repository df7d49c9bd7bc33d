/*
 * Supplies the UserVerificationUseCase by collecting six dependencies (a repository, a device
 * helper, a broadcast receiver, a data provider factory, a user id provider and a countdown) and
 * passing them to UserVerificationModule.INSTANCE.provideUserVerificationUseCase. get resolves
 * each provider at call time. The static provideUserVerificationUseCase makes the module call and
 * the null check, so code that already holds the six objects can skip the providers. The field and
 * parameter order is the same throughout and must stay aligned with the module method's signature.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.util.Countdown;
import com.zendetra.authy.util.DeviceHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideUserVerificationUseCaseFactory implements Factory<UserVerificationUseCase> {
  private final Provider<UserVerificationRepository> userVerificationRepositoryProvider;

  /**
   * Typed as a provider of DeviceHelper2 although the field and parameters are named deviceHelper;
   * the module method receives the DeviceHelper2 object.
   */
  private final Provider<DeviceHelper2> deviceHelperProvider;

  private final Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider;

  private final Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider;

  /**
   * Named userIdProvider rather than following the other fields' Provider suffix, but it still
   * holds a Provider of UserIdProvider, and get calls get on it to obtain the UserIdProvider
   * itself.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<Countdown> countdownProvider;

  public UserVerificationModule_ProvideUserVerificationUseCaseFactory(
      Provider<UserVerificationRepository> userVerificationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider,
      Provider<UserIdProvider> userIdProvider, Provider<Countdown> countdownProvider) {
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.twilioVerificationBroadcastReceiverProvider = twilioVerificationBroadcastReceiverProvider;
    this.authyDataProviderFactoryProvider = authyDataProviderFactoryProvider;
    this.userIdProvider = userIdProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public UserVerificationUseCase get() {
    // Providers are resolved left to right in argument order, so an exception from an earlier
    // provider prevents the later ones from being queried. Each call resolves all six again.
    return provideUserVerificationUseCase(userVerificationRepositoryProvider.get(), deviceHelperProvider.get(), twilioVerificationBroadcastReceiverProvider.get(), authyDataProviderFactoryProvider.get(), userIdProvider.get(), countdownProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationUseCaseFactory create(
      Provider<UserVerificationRepository> userVerificationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider,
      Provider<UserIdProvider> userIdProvider, Provider<Countdown> countdownProvider) {
    return new UserVerificationModule_ProvideUserVerificationUseCaseFactory(userVerificationRepositoryProvider, deviceHelperProvider, twilioVerificationBroadcastReceiverProvider, authyDataProviderFactoryProvider, userIdProvider, countdownProvider);
  }

  public static UserVerificationUseCase provideUserVerificationUseCase(
      UserVerificationRepository userVerificationRepository, DeviceHelper2 deviceHelper,
      TwilioVerificationBroadcastReceiver twilioVerificationBroadcastReceiver,
      AuthyDataProvider.Factory authyDataProviderFactory, UserIdProvider userIdProvider,
      Countdown countdown) {
    // The use case is checked for null here, so a module method that returns null fails at
    // creation with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationUseCase(userVerificationRepository, deviceHelper, twilioVerificationBroadcastReceiver, authyDataProviderFactory, userIdProvider, countdown));
  }
}
