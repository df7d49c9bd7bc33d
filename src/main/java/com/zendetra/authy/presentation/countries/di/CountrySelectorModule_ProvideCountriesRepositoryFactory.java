/*
 * Builds a CountriesRepository through CountrySelectorModule from a CountriesLocalDataSource
 * supplied by a provider.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for CountrySelectorModule; each get() calls the module method again.
 */
public final class CountrySelectorModule_ProvideCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider;

  public CountrySelectorModule_ProvideCountriesRepositoryFactory(
      Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider) {
    this.countriesLocalDataSourceProvider = countriesLocalDataSourceProvider;
  }

  @Override
  public CountriesRepository get() {
    // Asks the provider on each call, so whether repositories share one data source depends on
    // that provider's binding, not on this factory.
    return provideCountriesRepository(countriesLocalDataSourceProvider.get());
  }

  public static CountrySelectorModule_ProvideCountriesRepositoryFactory create(
      Provider<CountriesLocalDataSource> countriesLocalDataSourceProvider) {
    // Returns a new factory per call, unlike the no-argument local data source factory, which
    // shares one instance.
    return new CountrySelectorModule_ProvideCountriesRepositoryFactory(countriesLocalDataSourceProvider);
  }

  public static CountriesRepository provideCountriesRepository(
      CountriesLocalDataSource countriesLocalDataSource) {
    // This method is static, so a caller that already has the data source can skip the provider. A
    // null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesRepository(countriesLocalDataSource));
  }
}
