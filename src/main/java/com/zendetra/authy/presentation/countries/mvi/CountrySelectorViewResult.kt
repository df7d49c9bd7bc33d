/*
 * The results the reducer handles; the only one carries the fetched list of countries.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.data.countries.entity.Country

sealed class CountrySelectorViewResult : ViewResult {
    data class FetchedCountriesResult(val countries: List<Country>) : CountrySelectorViewResult()
}
