/*
 * Builds the country list from the Constants.COUNTRIES map, making one Country per entry with the
 * entry's value as the first constructor argument and its key as the second.
 */
package com.zendetra.authy.data.countries.repository.datasource

import com.zendetra.authy.Constants
import com.zendetra.authy.data.countries.entity.Country

class ConcreteCountriesLocalDataSource : CountriesLocalDataSource {
    override fun getCountries(): List<Country> {
        return Constants.COUNTRIES.map { entry -> Country(entry.value, entry.key) }
    }
}
