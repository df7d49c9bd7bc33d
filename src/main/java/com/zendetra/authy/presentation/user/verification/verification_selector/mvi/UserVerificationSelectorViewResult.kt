/*
 * Defines the one result the reducer handles. It carries the list of verification methods that
 * replaces the current list in view state.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

sealed class UserVerificationSelectorViewResult : ViewResult {

    data class VerificationMethodsResult(val verificationMethods: List<VerificationMethod>) :
        UserVerificationSelectorViewResult()

}
