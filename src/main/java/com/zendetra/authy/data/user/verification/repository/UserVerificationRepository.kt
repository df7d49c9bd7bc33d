/*
 * Declares two overloads of startVerification. The one taking a JWT and a Via returns nothing. The
 * one taking an id, a signature and a PinType returns a flow of the server's response. Callers
 * must not confuse the two when the argument types change.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow

/**
 * Server calls of the device verification as cold flows (one request per collection), plus the
 * phone verification that reports through the status broadcast.
 */
interface UserVerificationRepository {

    fun getAuthenticationToken(phoneNumber: String, via: Via): Flow<VerificationToken>

    fun startVerification(jwt: String, via: Via)

    fun checkVerificationPin(pin: String)

    fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType
    ): Flow<RegisterNewDeviceResponse>

    fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<StatusResponse>

    /**
     * pin and verificationToken may be null. ConcreteUserVerificationRepository sends a null one
     * as an empty string.
     */
    fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?,
        uuid: String
    ): Flow<DeviceRegistrationData>
}
