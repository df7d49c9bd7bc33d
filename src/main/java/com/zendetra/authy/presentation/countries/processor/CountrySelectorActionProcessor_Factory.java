/*
 * Builds a CountrySelectorActionProcessor from the CountriesUseCase its provider supplies.
 */
package com.zendetra.authy.presentation.countries.processor;

import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new CountrySelectorActionProcessor on every get(); nothing here caches the result.
 */
public final class CountrySelectorActionProcessor_Factory implements Factory<CountrySelectorActionProcessor> {
  private final Provider<CountriesUseCase> countriesUseCaseProvider;

  public CountrySelectorActionProcessor_Factory(Provider<CountriesUseCase> countriesUseCaseProvider) {
    this.countriesUseCaseProvider = countriesUseCaseProvider;
  }

  @Override
  public CountrySelectorActionProcessor get() {
    // The use-case provider is asked on every get(), so processors share a use case only if that
    // binding hands out one instance.
    return newInstance(countriesUseCaseProvider.get());
  }

  public static CountrySelectorActionProcessor_Factory create(
      Provider<CountriesUseCase> countriesUseCaseProvider) {
    return new CountrySelectorActionProcessor_Factory(countriesUseCaseProvider);
  }

  public static CountrySelectorActionProcessor newInstance(CountriesUseCase countriesUseCase) {
    // A static path for a caller that already has the use case, which passes it to the constructor
    // unchanged.
    return new CountrySelectorActionProcessor(countriesUseCase);
  }
}
