/*
 * Sends each device verification step to a network data source, and hands the phone verification
 * calls to a helper. Each network call is wrapped in a cold flow that makes its request only when
 * the flow is collected, then emits the one response. Collecting the same flow twice therefore
 * makes the request twice. An exception thrown by the data source ends the collector's flow, since
 * nothing here catches it. The two phone verification calls run at once and return nothing; their
 * outcome does not come back through this class.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteUserVerificationRepository(
    private val userVerificationNetworkDataSource: UserVerificationNetworkDataSource,
    private val twilioVerificationHelper: TwilioVerificationHelper
) : UserVerificationRepository {

    /**
     * The phone number and channel go to the data source unchanged; the token is emitted once, and
     * then the flow completes.
     */
    override fun getAuthenticationToken(phoneNumber: String, via: Via): Flow<VerificationToken> =
        flow { emit(userVerificationNetworkDataSource.getAuthenticationToken(phoneNumber, via)) }

    override fun startVerification(jwt: String, via: Via) {
        twilioVerificationHelper.startVerification(jwt, via)
    }

    override fun checkVerificationPin(pin: String) {
        twilioVerificationHelper.checkVerificationPin(pin)
    }

    override fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType
    ): Flow<RegisterNewDeviceResponse> =
        flow { emit(userVerificationNetworkDataSource.startVerification(authyId, signature, via)) }

    override fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<StatusResponse> =
        flow { emit(userVerificationNetworkDataSource.newDeviceRequestStatus(authyId, requestId, signature)) }

    /**
     * A device is completed either with a PIN (push, WhatsApp) or with the phone verification's
     * token (SMS, call); the one not used is sent empty.
     */
    override fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?,
        uuid: String
    ): Flow<DeviceRegistrationData> = flow {
        // orEmpty turns a null into an empty string, so the data source always gets non-null
        // strings. A value that is not null, even a blank one, passes through unchanged.
        emit(
            userVerificationNetworkDataSource.completeVerification(
                authyId,
                pin.orEmpty(),
                verificationToken.orEmpty(),
                uuid
            )
        )
    }
}
