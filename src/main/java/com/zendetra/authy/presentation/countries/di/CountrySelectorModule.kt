/*
 * A Dagger module that builds the country selector's chain: a local data source feeds the
 * repository, and the repository feeds the use case. Each provider is scoped to
 * CountrySelectorScope, so within one component of that scope each object is created once and
 * reused.
 */
package com.zendetra.authy.presentation.countries.di

import com.zendetra.authy.data.countries.repository.ConcreteCountriesRepository
import com.zendetra.authy.data.countries.repository.CountriesRepository
import com.zendetra.authy.data.countries.repository.datasource.ConcreteCountriesLocalDataSource
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource
import com.zendetra.authy.domain.countries.use_case.ConcreteCountriesUseCase
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase
import dagger.Module
import dagger.Provides

@Module
object CountrySelectorModule {

    @CountrySelectorScope
    @Provides
    fun provideCountriesLocalDataSource(): CountriesLocalDataSource {
        return ConcreteCountriesLocalDataSource()
    }

    @CountrySelectorScope
    @Provides
    fun provideCountriesRepository(countriesLocalDataSource: CountriesLocalDataSource): CountriesRepository {
        return ConcreteCountriesRepository(countriesLocalDataSource = countriesLocalDataSource)
    }

    @CountrySelectorScope
    @Provides
    fun provideCountriesUseCase(countriesRepository: CountriesRepository): CountriesUseCase {
        return ConcreteCountriesUseCase(countriesRepository = countriesRepository)
    }
}
