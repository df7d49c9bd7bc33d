/*
 * The actions the country selector accepts; fetching countries is the only one.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class CountrySelectorViewAction : ViewAction {
    object FetchCountriesAction : CountrySelectorViewAction()
}
