/*
 * Gives the list of countries, each with its calling code, through a suspending call.
 */
package com.zendetra.authy.data.countries.repository

import com.zendetra.authy.data.countries.entity.Country

interface CountriesRepository {
    suspend fun fetchCountries(): List<Country>
}
