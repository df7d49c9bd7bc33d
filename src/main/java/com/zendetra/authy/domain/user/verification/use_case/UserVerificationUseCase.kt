/*
 * Declares the operations of the phone verification flow, most of them returning a Kotlin Flow.
 * There are two startVerification overloads: one takes a country code, phone number and Via and
 * emits Unit, the other takes an authy id, signature and pin type and emits a
 * RegisterNewDeviceResponse. Other members poll a new-device request, complete verification,
 * expose broadcast statuses, list methods for a device count, and count down to a resend.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.domain.Result
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow

interface UserVerificationUseCase {

    fun startVerification(
            countryCode: String,
            phoneNumber: String,
            via: Via
    ): Flow<Unit>

    fun checkVerificationPin(pin: String): Flow<Unit>

    fun startVerification(
            authyId: String,
            signature: String,
            via: UserVerificationApi.PinType
    ): Flow<RegisterNewDeviceResponse>

    fun newDeviceRequestPolling(
            authyId: String,
            requestId: String,
            signature: String
    ): Flow<Result<StatusResponse>>

    /**
     * Both pin and verificationToken are nullable, so a caller may supply either one.
     */
    fun completeVerification(
            authyId: String,
            pin: String?,
            verificationToken: String?
    ): Flow<DeviceRegistrationData>

    fun startVerificationBroadcastReceiver(): Flow<VerificationStatus>

    fun getVerificationMethods(deviceCount: Int): List<VerificationMethod>

    /**
     * Without an argument, the countdown starts from 30.
     */
    fun startCountdownToResendVerification(seconds: Int = 30): Flow<Int>

    fun startBroadCastReceiver() : Flow<VerificationStatus>

}
