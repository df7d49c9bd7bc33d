/*
 * Implements the verification network data source by forwarding every call straight to
 * UserVerificationApi. It adds no caching, retries or error handling, so any exception the API
 * throws reaches the caller unchanged.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via

class ConcreteUserVerificationNetworkDataSource(
    private val userVerificationApi: UserVerificationApi
) : UserVerificationNetworkDataSource {

    /**
     * Converts via to its name before the call; the other methods pass their arguments through
     * untouched.
     */
    override suspend fun getAuthenticationToken(phoneNumber: String, via: Via): VerificationToken =
        userVerificationApi.getAuthenticationToken(phoneNumber, via.name)

    /**
     * The PinType already comes from the API class, so no conversion is needed here.
     */
    override suspend fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType
    ): RegisterNewDeviceResponse = userVerificationApi.startVerification(authyId, signature, via)

    override suspend fun completeVerification(
        authyId: String,
        pin: String,
        verificationCode: String,
        uuid: String
    ): DeviceRegistrationData =
        userVerificationApi.completeVerification(authyId, pin, verificationCode, uuid)

    /**
     * Returns the StatusResponse exactly as the API produces it.
     */
    override suspend fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): StatusResponse =
        userVerificationApi.newDeviceRequestStatus(authyId, requestId, signature)
}
