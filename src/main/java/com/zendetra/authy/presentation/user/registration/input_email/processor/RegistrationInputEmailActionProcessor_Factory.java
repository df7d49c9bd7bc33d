/*
 * Constructs RegistrationInputEmailActionProcessor from a Context and a UserRegistrationUseCase
 * taken from providers. create() and the constructor only capture the providers. get() resolves
 * both and delegates to newInstance, which other code can also call directly with values it
 * already holds.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor;

import android.content.Context;

import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RegistrationInputEmailActionProcessor on every get(); nothing here caches the
 * result.
 */
public final class RegistrationInputEmailActionProcessor_Factory implements Factory<RegistrationInputEmailActionProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider;

  public RegistrationInputEmailActionProcessor_Factory(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRegistrationUseCaseProvider = userRegistrationUseCaseProvider;
  }

  @Override
  public RegistrationInputEmailActionProcessor get() {
    // The argument order follows the processor's constructor, context first and then the use case,
    // and both providers are queried again on every call.
    return newInstance(contextProvider.get(), userRegistrationUseCaseProvider.get());
  }

  public static RegistrationInputEmailActionProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    return new RegistrationInputEmailActionProcessor_Factory(contextProvider, userRegistrationUseCaseProvider);
  }

  /**
   * No null check is made here, unlike the module provision factories.
   */
  public static RegistrationInputEmailActionProcessor newInstance(
      Context context, UserRegistrationUseCase userRegistrationUseCase) {
    return new RegistrationInputEmailActionProcessor(context, userRegistrationUseCase);
  }
}
