/*
 * Defines the closed set of inputs the verification state machine accepts: one starts the process
 * from the screen's process data, the other carries an entered PIN to validate.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class UserVerificationProcessViewAction : ViewAction {
    data class StartVerificationAction(
        val verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ) : UserVerificationProcessViewAction()

    data class ValidateVerificationPinAction(
        val verificationPin: String,
        val userId: String,
        val verificationMethod: VerificationMethod
    ) : UserVerificationProcessViewAction()
}
