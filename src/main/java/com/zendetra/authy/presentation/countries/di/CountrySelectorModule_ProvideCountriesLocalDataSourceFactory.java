/*
 * Supplies a CountriesLocalDataSource taken from the CountrySelectorModule object, with no inputs.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provision factory for CountrySelectorModule; each get() calls the module method again.
 */
public final class CountrySelectorModule_ProvideCountriesLocalDataSourceFactory implements Factory<CountriesLocalDataSource> {
  @Override
  public CountriesLocalDataSource get() {
    return provideCountriesLocalDataSource();
  }

  /**
   * Every call returns the same factory, which holds no state.
   */
  public static CountrySelectorModule_ProvideCountriesLocalDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountriesLocalDataSource provideCountriesLocalDataSource() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesLocalDataSource());
  }

  /**
   * The holder class is initialised on the first create(), and class initialisation makes exactly
   * one INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CountrySelectorModule_ProvideCountriesLocalDataSourceFactory INSTANCE = new CountrySelectorModule_ProvideCountriesLocalDataSourceFactory();
  }
}
