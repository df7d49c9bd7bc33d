/*
 * Screen state holding only the country list. init is a getter, so each read builds a new empty
 * state.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.data.countries.entity.Country

data class CountrySelectorViewState(val countries: List<Country>) : ViewState {

    companion object {
        val init get() = CountrySelectorViewState(
            countries = emptyList(),
        )
    }
}
