/*
 * Declares the suspend network operations for phone verification and new-device registration, so
 * callers depend on this contract rather than on UserVerificationApi directly.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via

interface UserVerificationNetworkDataSource {

    /**
     * Requests a VerificationToken for a phone number over the chosen Via channel.
     */
    suspend fun getAuthenticationToken(phoneNumber: String, via: Via): VerificationToken

    suspend fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType
    ): RegisterNewDeviceResponse

    /**
     * Takes the pin together with a verification code and uuid, and returns the resulting
     * DeviceRegistrationData.
     */
    suspend fun completeVerification(
        authyId: String,
        pin: String,
        verificationCode: String,
        uuid: String
    ): DeviceRegistrationData

    suspend fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): StatusResponse
}
