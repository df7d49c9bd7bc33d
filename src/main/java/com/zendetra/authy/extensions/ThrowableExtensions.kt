/*
 * Turns any throwable into a plain Throwable whose message is user-facing text, chosen by the type
 * of the wrapped exception, and keeps the original as the cause. getThrowableErrorMessage is the
 * last fallback and ends in a generic string resource when both message fields are null.
 */
package com.zendetra.authy.extensions

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.HasErrorMessage
import com.zendetra.authy.models.exceptions.HasErrorRes
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.twilio.verification.external.VerificationException

fun Throwable.getThrowableErrorMessage(): String = message
    ?: localizedMessage
    ?: Authy.getAppContext().getString(R.string.registration__recovery_dialog_generic_error)

fun Throwable.toReadableError(): Throwable {
    val ex = ExceptionHelper.create(this)

    // The first matching branch wins, so a network error never reaches the later type checks.
    val errorMessage = when (ex) {
        is NetworkErrorException -> Authy.getAppContext().getString(R.string.dialog_network_error_message)
        is HasErrorMessage -> ex.errorMessage
        is HasErrorRes -> {
            val res = ex.getErrorMessageRes()
            Authy.getAppContext().getString(res)
        }
        is VerificationException -> ex.body
        is ServerErrorException -> ex.errorMessage
        else -> getThrowableErrorMessage()
    }

    return Throwable(errorMessage, this)
}
