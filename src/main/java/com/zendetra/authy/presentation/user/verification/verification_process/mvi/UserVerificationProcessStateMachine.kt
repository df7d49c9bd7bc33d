/*
 * Combines the verification screen's action processor and state reducer into a StateMachine. It
 * starts from a StartVerificationAction built from the per-screen process data and from
 * UserVerificationProcessViewState.init. The process data and the threader are supplied at
 * creation time through the assisted Factory, while Dagger injects the processor and reducer.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UserVerificationProcessStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>,
    stateReducer: ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>,
    @Assisted verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
    @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<UserVerificationProcessViewAction, UserVerificationProcessViewState, UserVerificationProcessViewResult>(
    actionProcessor,
    stateReducer,
    UserVerificationProcessViewAction.StartVerificationAction(verificationProcessData),
    UserVerificationProcessViewState.init,
    threader
) {
    @AssistedFactory
    interface Factory {
        /**
         * Each call builds a new machine; the view model calls it once, at construction, with its
         * own process data and threader.
         */
        fun create(
            verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
            threader: StateMachine.ThreadUtil
        ): UserVerificationProcessStateMachine
    }
}
