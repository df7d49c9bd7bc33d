/*
 * Maps the country selector's view actions to result flows. The fetch action is handed to the
 * countries use case, and each list that flow emits is wrapped in a fetched-countries result.
 */
package com.zendetra.authy.presentation.countries.processor

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase
import com.zendetra.authy.presentation.countries.di.CountrySelectorScope
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewAction
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@CountrySelectorScope
class CountrySelectorActionProcessor @Inject constructor(
    private val countriesUseCase: CountriesUseCase
) :
    ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult> {
    override fun actionToResult(viewAction: CountrySelectorViewAction): Flow<CountrySelectorViewResult> =
        when (viewAction) {
            CountrySelectorViewAction.FetchCountriesAction -> fetchCountries()
        }

    /**
     * The wrapping runs once per emission of the use case flow, so that flow decides how many
     * results arrive and when; any error it throws reaches the collector unchanged.
     */
    private fun fetchCountries(): Flow<CountrySelectorViewResult> =
        countriesUseCase.fetchCountries().map {
            CountrySelectorViewResult.FetchedCountriesResult(it)
        }
}
