/*
 * Binds the selector's action processor and reducer into the shared StateMachine base. It passes a
 * GetVerificationMethodsAction for the device count as the starting action and the empty init
 * state as the starting state.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UserVerificationSelectorStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>,
    stateReducer: ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>,
    @Assisted deviceCount: Integer,
    @Assisted threader: ThreadUtil
) : StateMachine<UserVerificationSelectorViewAction, UserVerificationSelectorViewState, UserVerificationSelectorViewResult>(
    actionProcessor, stateReducer,
    UserVerificationSelectorViewAction.GetVerificationMethodsAction(deviceCount.toInt()),
    UserVerificationSelectorViewState.init,
    threader
) {

    /**
     * Dagger generates this factory: the caller supplies only deviceCount and threader, and the
     * processor and reducer come from the graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(deviceCount: Integer, threader: ThreadUtil): UserVerificationSelectorStateMachine
    }

}
