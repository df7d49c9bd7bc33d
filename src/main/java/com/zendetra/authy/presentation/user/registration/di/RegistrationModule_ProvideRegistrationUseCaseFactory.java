/*
 * Provides UserRegistrationUseCase through Dagger's Factory interface: each get fetches a
 * UserRegistrationRepository and a DeviceHelper2 from their providers and hands them to
 * RegistrationModule.INSTANCE.provideRegistrationUseCase. The class keeps no instance itself, so
 * caching, if any, depends on what the module or a wrapping provider does.
 */
package com.zendetra.authy.presentation.user.registration.di;

import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;
import com.zendetra.authy.util.DeviceHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_ProvideRegistrationUseCaseFactory implements Factory<UserRegistrationUseCase> {
  private final Provider<UserRegistrationRepository> userRegistrationRepositoryProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  public RegistrationModule_ProvideRegistrationUseCaseFactory(
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    this.userRegistrationRepositoryProvider = userRegistrationRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public UserRegistrationUseCase get() {
    // Providers are resolved on every call, repository first, then device helper.
    return provideRegistrationUseCase(userRegistrationRepositoryProvider.get(), deviceHelperProvider.get());
  }

  public static RegistrationModule_ProvideRegistrationUseCaseFactory create(
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    return new RegistrationModule_ProvideRegistrationUseCaseFactory(userRegistrationRepositoryProvider, deviceHelperProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. checkNotNullFromProvides throws
   * if the module returns null, so a null use case is never handed to an injection site.
   */
  public static UserRegistrationUseCase provideRegistrationUseCase(
      UserRegistrationRepository userRegistrationRepository, DeviceHelper2 deviceHelper) {
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationUseCase(userRegistrationRepository, deviceHelper));
  }
}
