/*
 * Builds the next state by copying the previous one with the fetched list, which replaces earlier
 * countries instead of appending to them. The when has no else branch, so a new result subclass
 * won't compile until it is handled here.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.presentation.countries.di.CountrySelectorScope
import javax.inject.Inject

@CountrySelectorScope
class CountrySelectorViewStateReducer @Inject constructor() :
    ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult> {

    override fun reduce(
        previous: CountrySelectorViewState,
        result: CountrySelectorViewResult,
    ): CountrySelectorViewState {
        return when (result) {
            is CountrySelectorViewResult.FetchedCountriesResult -> previous.copy(countries = result.countries)
        }
    }
}
