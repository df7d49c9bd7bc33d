/*
 * Contract for supplying the country list as a Flow of Country lists.
 */
package com.zendetra.authy.domain.countries.use_case

import com.zendetra.authy.data.countries.entity.Country
import kotlinx.coroutines.flow.Flow

interface CountriesUseCase {
    fun fetchCountries(): Flow<List<Country>>
}
