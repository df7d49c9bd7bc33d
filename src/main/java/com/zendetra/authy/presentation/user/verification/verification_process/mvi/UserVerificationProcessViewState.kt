/*
 * Immutable screen state for a verification process, where each transition method returns a copy
 * with only its own fields changed, so state moves from init through loading, started, timer and
 * result states. One-shot outcomes such as a wrong pin, completion or errors are wrapped in
 * ViewEvent, and a null field means no such event has been raised.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState

data class UserVerificationProcessViewState(
    val title: String,
    val description: String,
    val actionIcon: Int?,
    val actionText: String,
    val isLoading: Boolean,
    val loadingMessage: String,
    val isResendVerificationTimerRunning: Boolean,
    val pinLength: ViewEvent<Int>,
    val invalidVerificationPin: ViewEvent<Unit>?,
    val invalidWhatsAppVerification: ViewEvent<Unit>?,
    val smsAutomaticallyRead: ViewEvent<Unit>?,
    val verificationCompleted: ViewEvent<Unit>?,
    val startingVerificationError: ViewEvent<String>?,
    val error: ViewEvent<String>?,
) : ViewState {
    companion object {
        /**
         * A getter, so every access builds a fresh instance; pinLength starts as ViewEvent(0)
         * rather than null, unlike the other event fields.
         */
        val init: UserVerificationProcessViewState
            get() = UserVerificationProcessViewState(
                title = "",
                description = "",
                actionIcon = null,
                actionText = "",
                isLoading = false,
                loadingMessage = "",
                isResendVerificationTimerRunning = false,
                pinLength = ViewEvent(0),
                invalidVerificationPin = null,
                invalidWhatsAppVerification = null,
                smsAutomaticallyRead = null,
                verificationCompleted = null,
                startingVerificationError = null,
                error = null,
            )
    }

    /**
     * Only the loading fields change; title, description and any pending events carry over from
     * the previous state.
     */
    fun loadingState(message: String) = copy(
        isLoading = true,
        loadingMessage = message,
    )

    /**
     * Ends loading and wraps the new pin length in a fresh event.
     */
    fun verificationStartedState(title: String, description: String, pinLength: Int) = copy(
        title = title,
        description = description,
        isLoading = false,
        pinLength = ViewEvent(pinLength),
    )

    /**
     * Leaves isLoading untouched, so a timer tick during loading does not end it.
     */
    fun resendVerificationRemainingSecondsState(
        isResendVerificationTimerRunning: Boolean,
        actionText: String,
        actionIcon: Int,
    ) = copy(
        actionIcon = actionIcon,
        actionText = actionText,
        isResendVerificationTimerRunning = isResendVerificationTimerRunning,
    )

    /**
     * Keeps isLoading as it was, unlike the pin and error states.
     */
    fun deviceRejectedState(title: String, description: String) = copy(
        title = title,
        description = description,
    )

    /**
     * isLoading is not reset here, nor in smsAutomaticallyReadState.
     */
    fun verificationCompletedState() = copy(
        verificationCompleted = ViewEvent(Unit)
    )

    fun invalidVerificationPinState() = copy(
        isLoading = false,
        invalidVerificationPin = ViewEvent(Unit)
    )

    fun invalidWhatsAppVerificationState() = copy(
        isLoading = false,
        invalidWhatsAppVerification = ViewEvent(Unit)
    )

    fun smsAutomaticallyReadState() = copy(
        smsAutomaticallyRead = ViewEvent(Unit)
    )

    /**
     * Ends loading; failures at start go here, apart from the general error field.
     */
    fun startingVerificationErrorState(error: String) = copy(
        isLoading = false,
        startingVerificationError = ViewEvent(error),
    )

    fun errorState(error: String) = copy(
        isLoading = false,
        error = ViewEvent(error),
    )
}
