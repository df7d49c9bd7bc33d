/*
 * Exposes the repository's country list as a cold flow.
 */
package com.zendetra.authy.domain.countries.use_case

import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.data.countries.repository.CountriesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteCountriesUseCase(private val countriesRepository: CountriesRepository) :
    CountriesUseCase {

    override fun fetchCountries(): Flow<List<Country>> {
        return flow {
            // Runs on each collection and emits one list; a thrown exception propagates to the
            // collector.
            emit(countriesRepository.fetchCountries())
        }
    }

}
