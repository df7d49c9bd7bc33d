/*
 * Lists the outcomes the email step's action processor produces: loading, clearing state, showing
 * email confirmation, an email error message, a created user's ID, or a failure carrying its
 * Throwable.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult

sealed class RegistrationInputEmailViewResult : ViewResult {

    object LoadingResult : RegistrationInputEmailViewResult()

    object ClearStateResult : RegistrationInputEmailViewResult()

    object ShowEmailConfirmationResult : RegistrationInputEmailViewResult()

    data class EmailErrorResult(val error: String) : RegistrationInputEmailViewResult()

    data class UserCreatedResult(val userId: String) : RegistrationInputEmailViewResult()

    data class ErrorResult(val cause: Throwable) : RegistrationInputEmailViewResult()
}
