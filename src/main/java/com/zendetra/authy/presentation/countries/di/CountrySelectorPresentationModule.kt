/*
 * Maps the country selector's concrete classes onto the types the shared MVI code asks for: the
 * processor, the reducer and an entry in the ViewModel map.
 */
package com.zendetra.authy.presentation.countries.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewAction
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewResult
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewState
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view model binding is scoped, so every ViewModelFactory of one component hands out the same
 * CountrySelectorViewModel.
 */
@Module
abstract class CountrySelectorPresentationModule {

    /**
     * Any request for this ActionProcessor type, such as the one
     * CountrySelectorStateMachine_Factory makes, gets CountrySelectorActionProcessor.
     */
    @Binds
    abstract fun getActionProcessor(
        processor: CountrySelectorActionProcessor
    ): ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>

    /**
     * Likewise binds CountrySelectorViewStateReducer to the reducer type the state machine takes.
     */
    @Binds
    abstract fun getReducer(
        reducer: CountrySelectorViewStateReducer
    ): ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>

    /**
     * IntoMap with ViewModelKey adds the entry under the CountrySelectorViewModel class. A second
     * binding with that key in the same graph is a build error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CountrySelectorViewModel::class)
    @CountrySelectorScope
    abstract fun getCountrySelectorViewModel(viewModel: CountrySelectorViewModel): ViewModel
}
