/*
 * Defines the single action the selector handles: a request for verification methods that carries
 * the device count.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class UserVerificationSelectorViewAction : ViewAction {

    data class GetVerificationMethodsAction(val deviceCount: Int) : UserVerificationSelectorViewAction()

}
