/*
 * Folds selector results into view state by swapping in the delivered verification methods,
 * keeping nothing from the previous list.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.presentation.user.verification.di.UserVerificationScope
import javax.inject.Inject

@UserVerificationScope
class UserVerificationSelectorViewStateReducer @Inject constructor() :
    ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult> {

    override fun reduce(
        previous: UserVerificationSelectorViewState,
        result: UserVerificationSelectorViewResult
    ): UserVerificationSelectorViewState = when (result) {
        is UserVerificationSelectorViewResult.VerificationMethodsResult -> {
            previous.verificationMethodsState(result.verificationMethods)
        }
    }

}
