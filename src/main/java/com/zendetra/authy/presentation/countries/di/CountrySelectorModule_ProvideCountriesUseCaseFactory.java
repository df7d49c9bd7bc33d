/*
 * Builds a CountriesUseCase through CountrySelectorModule from the CountriesRepository its
 * provider supplies.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for CountrySelectorModule; each get() calls the module method again.
 */
public final class CountrySelectorModule_ProvideCountriesUseCaseFactory implements Factory<CountriesUseCase> {
  private final Provider<CountriesRepository> countriesRepositoryProvider;

  public CountrySelectorModule_ProvideCountriesUseCaseFactory(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    this.countriesRepositoryProvider = countriesRepositoryProvider;
  }

  @Override
  public CountriesUseCase get() {
    // Each get() asks the repository provider again before calling the module, so use cases share
    // a repository only when that binding hands out one instance.
    return provideCountriesUseCase(countriesRepositoryProvider.get());
  }

  public static CountrySelectorModule_ProvideCountriesUseCaseFactory create(
      Provider<CountriesRepository> countriesRepositoryProvider) {
    // Creates a fresh factory holding the given provider.
    return new CountrySelectorModule_ProvideCountriesUseCaseFactory(countriesRepositoryProvider);
  }

  public static CountriesUseCase provideCountriesUseCase(CountriesRepository countriesRepository) {
    // A null use case from the module raises a NullPointerException here rather than later in the
    // caller.
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesUseCase(countriesRepository));
  }
}
