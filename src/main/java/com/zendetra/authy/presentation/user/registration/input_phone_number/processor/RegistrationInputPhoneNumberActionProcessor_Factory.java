/*
 * Constructs RegistrationInputPhoneNumberActionProcessor from an injected Context and
 * UserRegistrationUseCase. The constructor and create() just keep the two providers. get()
 * resolves them and passes the values to newInstance, which callers with ready values may use
 * directly.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor;

import android.content.Context;

import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RegistrationInputPhoneNumberActionProcessor on every get(); nothing here caches
 * the result.
 */
public final class RegistrationInputPhoneNumberActionProcessor_Factory implements Factory<RegistrationInputPhoneNumberActionProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider;

  public RegistrationInputPhoneNumberActionProcessor_Factory(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRegistrationUseCaseProvider = userRegistrationUseCaseProvider;
  }

  @Override
  public RegistrationInputPhoneNumberActionProcessor get() {
    // The context is fetched before the use case to match the constructor's parameter order, and
    // neither value is retained between calls.
    return newInstance(contextProvider.get(), userRegistrationUseCaseProvider.get());
  }

  public static RegistrationInputPhoneNumberActionProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    return new RegistrationInputPhoneNumberActionProcessor_Factory(contextProvider, userRegistrationUseCaseProvider);
  }

  /**
   * This method applies no null check and no caching, and it only invokes the constructor.
   */
  public static RegistrationInputPhoneNumberActionProcessor newInstance(
      Context context, UserRegistrationUseCase userRegistrationUseCase) {
    return new RegistrationInputPhoneNumberActionProcessor(context, userRegistrationUseCase);
  }
}
