/*
 * Exposes the country selector's state to the UI. It creates one state machine per view model
 * instance and forwards that machine's state flow.
 */
package com.zendetra.authy.presentation.countries.mvi

import androidx.lifecycle.ViewModel
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.stateMachineThreader
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
open class CountrySelectorViewModel @Inject constructor(
    countrySelectorStateMachineFactory: CountrySelectorStateMachine.Factory
) : ViewModel() {

    /**
     * Created during construction with the stateMachineThreader extension value.
     */
    private val countrySelectorStateMachine = countrySelectorStateMachineFactory
        .create(threader = stateMachineThreader)

    val viewState: StateFlow<CountrySelectorViewState> get() = countrySelectorStateMachine.viewState
}
