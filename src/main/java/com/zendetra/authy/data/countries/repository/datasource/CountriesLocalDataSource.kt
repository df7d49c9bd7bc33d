/*
 * Gives the list of countries through a plain call that does not suspend.
 */
package com.zendetra.authy.data.countries.repository.datasource

import com.zendetra.authy.data.countries.entity.Country

interface CountriesLocalDataSource {
    fun getCountries(): List<Country>
}
