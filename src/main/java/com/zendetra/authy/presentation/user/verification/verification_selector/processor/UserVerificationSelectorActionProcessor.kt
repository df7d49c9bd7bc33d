/*
 * Turns view actions from the verification selector screen into view results by asking the use
 * case which verification methods apply for a given device count. actionToResult dispatches on the
 * action type, and the one handled action delegates to getVerificationMethods, which gets the
 * method list and wraps it in a single-item flow.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.presentation.user.verification.di.UserVerificationScope
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction.GetVerificationMethodsAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewResult
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewResult.VerificationMethodsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

@UserVerificationScope
class UserVerificationSelectorActionProcessor @Inject constructor(
    private val userVerificationUseCase: UserVerificationUseCase
) : ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult> {
    /**
     * The when has no else branch, so it compiles only while GetVerificationMethodsAction covers
     * every subtype of the action type; a new action needs its own branch here.
     */
    override fun actionToResult(
        viewAction: UserVerificationSelectorViewAction
    ): Flow<UserVerificationSelectorViewResult> =
        when (viewAction) {
            is GetVerificationMethodsAction -> getVerificationMethods(viewAction.deviceCount)
        }

    private fun getVerificationMethods(
        deviceCount: Int
    ): Flow<VerificationMethodsResult> {
        // The use case runs as soon as this method is called, not when the returned flow is
        // collected.
        val verificationMethods = userVerificationUseCase.getVerificationMethods(deviceCount)
        // flowOf emits exactly one VerificationMethodsResult and then completes.
        return flowOf(VerificationMethodsResult(verificationMethods))
    }
}
