/*
 * Holds the list of verification methods the selector shows. The reducer derives each new state
 * through verificationMethodsState, which copies the state with a new list.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

data class UserVerificationSelectorViewState(val verificationMethods: List<VerificationMethod>) : ViewState {

    fun verificationMethodsState(verificationMethods: List<VerificationMethod>) =
        copy(verificationMethods = verificationMethods)

    companion object {

        // This is a getter, so each read builds a fresh state with an empty list.
        val init: UserVerificationSelectorViewState
            get() = UserVerificationSelectorViewState(emptyList())

    }

}
