/*
 * Connects the country selector's action processor and reducer to the StateMachine base. It starts
 * from an empty country list and uses the fetch action as its initial action. The threader does
 * not come from the graph; the caller supplies it through Factory.create.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CountrySelectorStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>,
    stateReducer: ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>,
    @Assisted threader: ThreadUtil,
) : StateMachine<
    CountrySelectorViewAction, CountrySelectorViewState,
    CountrySelectorViewResult
    >(
    actionProcessor = actionProcessor,
    stateReducer = stateReducer,
    initAction = CountrySelectorViewAction.FetchCountriesAction,
    initViewState = CountrySelectorViewState.init,
    threader = threader
) {

    // Dagger generates this factory, and callers use it in place of the constructor.
    @AssistedFactory
    interface Factory {
        fun create(threader: ThreadUtil): CountrySelectorStateMachine
    }
}
