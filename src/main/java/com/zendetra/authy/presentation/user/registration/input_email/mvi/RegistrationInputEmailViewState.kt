/*
 * Immutable screen state for the email step of registration. Each transition returns a copy with
 * only some fields changed. The created user id and the confirmation prompt are held as ViewEvent
 * values, while the two error messages are plain strings.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState

data class RegistrationInputEmailViewState(
    val isLoading: Boolean,
    val userCreatedId: ViewEvent<String>?,
    val emailConfirmation: ViewEvent<Unit>?,
    val emailError: String?,
    val error: String?
) : ViewState {

    /**
     * Only isLoading changes, so any emailError or error from an earlier attempt stays in the new
     * state.
     */
    fun getLoadingState() = copy(
        isLoading = true
    )

    /**
     * Stops loading and records the new id, leaving both error fields untouched.
     */
    fun userCreatedIdState(userId: String) = copy(
        isLoading = false,
        userCreatedId = ViewEvent(userId)
    )

    /**
     * Unlike the other transitions, this one leaves isLoading as it was.
     */
    fun emailConfirmation() = copy(
        emailConfirmation = ViewEvent(Unit)
    )

    /**
     * Stops loading but keeps the general error field as it was.
     */
    fun emailErrorState(message: String) = copy(
        isLoading = false,
        emailError = message
    )

    fun errorState(message: String) = copy(
        isLoading = false,
        error = message
    )

    /**
     * Discards every field, including pending events and both messages, by returning the initial
     * value.
     */
    fun getClearState() = getInit()

    companion object {
        // Not loading, with no events and no messages.
        fun getInit(): RegistrationInputEmailViewState =
            RegistrationInputEmailViewState(
                isLoading = false,
                userCreatedId = null,
                emailConfirmation = null,
                emailError = null,
                error = null
            )
    }
}
