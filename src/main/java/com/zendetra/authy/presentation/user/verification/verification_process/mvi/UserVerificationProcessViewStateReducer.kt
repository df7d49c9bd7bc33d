/*
 * Turns each result of the verification flow into the next view state by calling a transition
 * method on the previous state. The injected Context resolves the texts for that state from
 * Android string resources. reduce dispatches on the result kind, and the private helpers choose
 * strings, icons and pin length per VerificationMethod. The reducer keeps no state of its own:
 * everything it needs arrives in the previous state and the result.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import android.content.Context

import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.getThrowableErrorMessage

import javax.inject.Inject

class UserVerificationProcessViewStateReducer @Inject constructor(
    private val context: Context
) : ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult> {

    /**
     * As a when expression with no else branch, this must cover every result kind, so adding a
     * result type means adding a branch here. Results that carry data go to the helpers below; the
     * object results map straight to a state transition.
     */
    override fun reduce(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult
    ): UserVerificationProcessViewState =
        when (result) {
            is UserVerificationProcessViewResult.LoadingResult -> loading(
                previous,
                result.verificationMethod,
                result.loadingType
            )
            is UserVerificationProcessViewResult.VerificationStartedResult -> verificationStarted(
                previous, result
            )
            is UserVerificationProcessViewResult.ResendVerificationRemainingSecondsResult -> remainingSecondsToSendVerification(
                previous,
                result
            )
            UserVerificationProcessViewResult.CompletedVerificationResult -> previous.verificationCompletedState()
            UserVerificationProcessViewResult.InvalidVerificationPinResult -> previous.invalidVerificationPinState()
            // A rejected push gets two resolved texts: the rejection message and the hint to
            // resend or pick another method.
            UserVerificationProcessViewResult.DeviceRejectedResult -> previous.deviceRejectedState(
                context.getString(R.string.push_verification_rejected),
                context.getString(R.string.resend_push_or_use_other_method)
            )
            UserVerificationProcessViewResult.InvalidWhatsAppVerificationResult -> previous.invalidWhatsAppVerificationState()
            is UserVerificationProcessViewResult.StartingVerificationErrorResult -> previous.startingVerificationErrorState(
                result.cause.getThrowableErrorMessage()
            )
            is UserVerificationProcessViewResult.ErrorResult -> previous.errorState(
                result.cause.getThrowableErrorMessage()
            )
            // Idle changes nothing and returns the same previous instance.
            UserVerificationProcessViewResult.IdleResult -> previous
            UserVerificationProcessViewResult.SmsAutomaticallyReadResult -> previous.smsAutomaticallyReadState()
        }

    /**
     * Builds the resend-countdown state from three values: a flag that is true while seconds
     * remain, a label, and an icon. For example, 30 seconds with SMS gives true and
     * code_can_be_resent formatted with "30". Zero with CALL gives false and call_again. A
     * negative count takes the same path as zero.
     */
    private fun remainingSecondsToSendVerification(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult.ResendVerificationRemainingSecondsResult
    ): UserVerificationProcessViewState =
        previous.resendVerificationRemainingSecondsState(
            result.remainingSeconds > 0,
            if (result.remainingSeconds > 0) {
                // While counting down, the label embeds the remaining seconds as text.
                when (result.verificationMethod) {
                    VerificationMethod.PUSH -> {
                        context.getString(R.string.push_can_be_resent, result.remainingSeconds.toString())
                    }
                    VerificationMethod.WHATS_APP,
                    VerificationMethod.SMS -> {
                        context.getString(R.string.code_can_be_resent, result.remainingSeconds.toString())
                    }
                    // CALL shares the countdown text with SMS and WhatsApp but gets its own label,
                    // call_again, once the count reaches zero.
                    VerificationMethod.CALL -> {
                        context.getString(R.string.code_can_be_resent, result.remainingSeconds.toString())
                    }
                }
            } else {
                // Once no seconds remain, the label is a plain resend action chosen per method.
                when (result.verificationMethod) {
                    VerificationMethod.PUSH -> context.getString(R.string.resend_push)
                    VerificationMethod.WHATS_APP,
                    VerificationMethod.SMS -> context.getString(R.string.resend_code)
                    VerificationMethod.CALL -> context.getString(R.string.call_again)
                }
            }, when (result.verificationMethod) {
                VerificationMethod.PUSH -> R.drawable.ic_existing_device_icon
                VerificationMethod.WHATS_APP -> R.drawable.ic_whatsapp_icon
                VerificationMethod.SMS -> R.drawable.ic_sms_icon
                VerificationMethod.CALL -> R.drawable.ic_call_icon
            }
        )

    /**
     * Passes the title, the body and the method's pinLength to the started state. For SMS,
     * WhatsApp and CALL, the body embeds the number as "+countryCode phoneNumber": countryCode "1"
     * and phoneNumber "5551234" give "+1 5551234".
     */
    private fun verificationStarted(
        previous: UserVerificationProcessViewState,
        result: UserVerificationProcessViewResult.VerificationStartedResult,
    ): UserVerificationProcessViewState =
        previous.verificationStartedState(
            when (result.verificationMethod) {
                VerificationMethod.PUSH -> context.getString(R.string.push_request_sent)
                VerificationMethod.WHATS_APP -> context.getString(R.string.whatsapp_message_sent)
                VerificationMethod.SMS -> context.getString(R.string.sms_message_sent)
                VerificationMethod.CALL -> context.getString(R.string.calling_you)
            },
            when (result.verificationMethod) {
                // PUSH needs no phone number because its message refers to the user's devices.
                VerificationMethod.PUSH -> context.getString(R.string.push_verification_sent_to_devices)
                // WhatsApp and SMS share one body, which asks the user to enter the code sent to
                // the number.
                VerificationMethod.WHATS_APP,
                VerificationMethod.SMS -> context.getString(
                    R.string.enter_verification_code_sent,
                    "+${result.countryCode} ${result.phoneNumber}"
                )
                VerificationMethod.CALL -> context.getString(
                    R.string.answer_incoming_call,
                    "+${result.countryCode} ${result.phoneNumber}"
                )
            },
            result.verificationMethod.pinLength
        )

    /**
     * Only LoadingType.StartingVerification gets a method-specific text. Any other loading type
     * shows confirming_verification_pin for all four methods.
     */
    private fun loading(
        previous: UserVerificationProcessViewState,
        verificationMethod: VerificationMethod,
        loadingType: UserVerificationProcessViewResult.LoadingType
    ): UserVerificationProcessViewState =
        when (verificationMethod) {
            VerificationMethod.PUSH -> {
                if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                    previous.loadingState(context.getString(R.string.setting_up_push))
                } else {
                    previous.loadingState(context.getString(R.string.confirming_verification_pin))
                }
            }
            VerificationMethod.WHATS_APP -> {
                if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                    previous.loadingState(context.getString(R.string.sending_whatsapp_message))
                } else {
                    previous.loadingState(context.getString(R.string.confirming_verification_pin))
                }
            }
            VerificationMethod.SMS -> {
                if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                    previous.loadingState(context.getString(R.string.sending_sms_message))
                } else {
                    previous.loadingState(context.getString(R.string.confirming_verification_pin))
                }
            }
            VerificationMethod.CALL -> {
                if (loadingType == UserVerificationProcessViewResult.LoadingType.StartingVerification) {
                    previous.loadingState(context.getString(R.string.setting_up_call))
                } else {
                    previous.loadingState(context.getString(R.string.confirming_verification_pin))
                }
            }
        }
}
