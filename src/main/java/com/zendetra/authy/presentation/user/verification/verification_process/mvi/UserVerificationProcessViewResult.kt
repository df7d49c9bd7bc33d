/*
 * Lists, as a sealed ViewResult hierarchy, every outcome the verification process can report, each
 * case carrying only its own data, such as the method, phone details, a countdown or a failure
 * cause.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

sealed class UserVerificationProcessViewResult: ViewResult {
    /**
     * Pairs the method with a LoadingType, so starting and completing a verification can be told
     * apart.
     */
    data class LoadingResult(
        val verificationMethod: VerificationMethod,
        val loadingType: LoadingType
    ): UserVerificationProcessViewResult()

    data class VerificationStartedResult(
        val verificationMethod: VerificationMethod,
        val countryCode: String,
        val phoneNumber: String
    ): UserVerificationProcessViewResult()

    /**
     * Carries the seconds left before a resend is possible, for one verification method.
     */
    data class ResendVerificationRemainingSecondsResult(
        val verificationMethod: VerificationMethod,
        val remainingSeconds: Int,
    ): UserVerificationProcessViewResult()

    object DeviceRejectedResult : UserVerificationProcessViewResult()

    object CompletedVerificationResult: UserVerificationProcessViewResult()

    object SmsAutomaticallyReadResult: UserVerificationProcessViewResult()

    object InvalidVerificationPinResult: UserVerificationProcessViewResult()

    object InvalidWhatsAppVerificationResult: UserVerificationProcessViewResult()

    /**
     * Kept separate from ErrorResult, so a failure to start can be handled apart from other
     * errors.
     */
    data class StartingVerificationErrorResult(val cause: Throwable): UserVerificationProcessViewResult()

    data class ErrorResult(val cause: Throwable): UserVerificationProcessViewResult()

    object IdleResult: UserVerificationProcessViewResult()

    /**
     * Marks which phase a LoadingResult belongs to.
     */
    enum class LoadingType {
        StartingVerification,
        CompletingVerification
    }
}
