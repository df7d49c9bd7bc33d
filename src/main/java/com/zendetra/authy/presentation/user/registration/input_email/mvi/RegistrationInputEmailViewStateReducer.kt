/*
 * Folds each registration result into the previous email-step state by calling the matching
 * transition on that state. The when has no else branch, so adding a result subtype will not
 * compile until it is handled here. Error results carry a Throwable, which is turned into display
 * text before it reaches the state.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.extensions.getThrowableErrorMessage
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import javax.inject.Inject

/**
 * Holds no fields, so the single instance in RegistrationScope can be shared freely.
 */
@RegistrationScope
class RegistrationInputEmailViewStateReducer @Inject constructor() :
    ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult> {

    /**
     * Pure: the output depends only on previous and result, so applying the same result twice
     * gives the same state.
     */
    override fun reduce(
        previous: RegistrationInputEmailViewState,
        result: RegistrationInputEmailViewResult
    ): RegistrationInputEmailViewState =
        when (result) {
            is RegistrationInputEmailViewResult.LoadingResult -> previous.getLoadingState()

            is RegistrationInputEmailViewResult.UserCreatedResult ->
                previous.userCreatedIdState(result.userId)

            is RegistrationInputEmailViewResult.ShowEmailConfirmationResult ->
                previous.emailConfirmation()

            is RegistrationInputEmailViewResult.ErrorResult ->
                previous.errorState(result.cause.getThrowableErrorMessage())

            is RegistrationInputEmailViewResult.EmailErrorResult ->
                previous.emailErrorState(result.error)

            is RegistrationInputEmailViewResult.ClearStateResult -> previous.getClearState()
        }
}
