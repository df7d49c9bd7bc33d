/*
 * Builds UserVerificationProcessActionProcessor objects for Dagger. The constructor or create
 * stores one Provider per dependency. Each get call asks both providers for a value and passes
 * them, use case first, to newInstance, which calls the processor constructor. Nothing is cached
 * here, so every get returns a new processor.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor;

import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.util.CryptoHelper2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationProcessActionProcessor_Factory implements Factory<UserVerificationProcessActionProcessor> {
  private final Provider<UserVerificationUseCase> userVerificationUseCaseProvider;

  private final Provider<CryptoHelper2> cryptoHelperProvider;

  public UserVerificationProcessActionProcessor_Factory(Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<CryptoHelper2> cryptoHelperProvider) {
    this.userVerificationUseCaseProvider = userVerificationUseCaseProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public UserVerificationProcessActionProcessor get() {
    // The providers are queried only here, at get time, not when the factory is built. Whether the
    // use case and crypto helper are shared between processors depends on each provider's scope.
    return newInstance(userVerificationUseCaseProvider.get(), cryptoHelperProvider.get());
  }

  public static UserVerificationProcessActionProcessor_Factory create(
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<CryptoHelper2> cryptoHelperProvider) {
    return new UserVerificationProcessActionProcessor_Factory(userVerificationUseCaseProvider, cryptoHelperProvider);
  }

  public static UserVerificationProcessActionProcessor newInstance(
      UserVerificationUseCase userVerificationUseCase, CryptoHelper2 cryptoHelper) {
    return new UserVerificationProcessActionProcessor(userVerificationUseCase, cryptoHelper);
  }
}
