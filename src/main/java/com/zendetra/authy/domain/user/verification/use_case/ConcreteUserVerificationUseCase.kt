/*
 * Wraps phone-number verification and new-device registration in cold flows, moving most
 * repository work onto the injected dispatcher. Phone checks go from a fetched token into a
 * started verification and then a pin check. Device approval starts a verification for an authy
 * id, then polls the request status until it is no longer pending. The status comes back as a
 * Result, with timeouts reported as errors. Completing verification stores the returned device
 * data in MasterApp and the numeric user id in userIdProvider, as side effects of collection.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository
import com.zendetra.authy.domain.Result
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.tasks.registration.RequestTimedOutException
import com.zendetra.authy.util.Countdown
import com.zendetra.authy.util.DeviceHelper2
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

/**
 * The dispatcher defaults to Dispatchers.IO, and tests can pass another.
 */
class ConcreteUserVerificationUseCase(
    val userVerificationRepository: UserVerificationRepository,
    private val deviceHelper: DeviceHelper2,
    private val twilioVerificationBroadcastReceiver: TwilioVerificationBroadcastReceiver,
    private val authyDataProviderFactory: AuthyDataProvider.Factory,
    private val userIdProvider: UserIdProvider,
    private val countdown: Countdown,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserVerificationUseCase {

    /**
     * Push is offered only when deviceCount is above zero, so 2 devices gives WhatsApp, push, SMS
     * and call, while 0 or a negative count gives WhatsApp, SMS and call.
     */
    override fun getVerificationMethods(deviceCount: Int): List<VerificationMethod> =
        if (deviceCount > 0) {
            listOf(
                VerificationMethod.WHATS_APP,
                VerificationMethod.PUSH,
                VerificationMethod.SMS,
                VerificationMethod.CALL,
            )
        } else {
            listOf(
                VerificationMethod.WHATS_APP,
                VerificationMethod.SMS,
                VerificationMethod.CALL,
            )
        }

    override fun startVerification(
        countryCode: String,
        phoneNumber: String,
        via: Via,
    ): Flow<Unit> {
        return flow {
            // Building the flow does nothing; the token request runs only when a collector
            // subscribes.
            val fullPhoneNumber = getFormattedPhoneNumber(countryCode, phoneNumber)

            // Each token the repository emits starts one verification and one Unit emission, so an
            // empty token flow completes without emitting.
            userVerificationRepository.getAuthenticationToken(fullPhoneNumber, via)
                .collect {
                    userVerificationRepository.startVerification(it.jwtToken, via)
                    emit(Unit)
                }
        }.flowOn(dispatcher)
    }

    private fun getFormattedPhoneNumber(
        countryCode: String,
        phoneNumber: String,
    ): String {
        // Plain concatenation with no separator or validation, so "44" and "7000" become "447000".
        return countryCode + phoneNumber
    }

    override fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
    ): Flow<RegisterNewDeviceResponse> {
        // No flowOn is applied here, unlike the phone-number overload, so this flow adds no
        // dispatcher switch of its own.
        return userVerificationRepository.startVerification(authyId, signature, via)
    }

    override fun startVerificationBroadcastReceiver(): Flow<VerificationStatus> {
        return twilioVerificationBroadcastReceiver.startBroadcastReceiver()
    }

    override fun startCountdownToResendVerification(seconds: Int): Flow<Int> {
        return countdown.initTimer(seconds)
    }

    override fun newDeviceRequestPolling(
        authyId: String,
        requestId: String,
        signature: String,
    ): Flow<Result<StatusResponse>> {
        // Each retry collects this upstream again from the start, so the status request is sent
        // anew on every poll.
        return userVerificationRepository.newDeviceRequestStatus(authyId, requestId, signature)
            .map<StatusResponse, Result<StatusResponse>> {
                // A pending request is raised as an error so that retry polls again
                if (it.isPending) {
                    throw PendingRequestException()
                }

                Result.Success(it)
            }
            .retry(maximumRetries) {
                // The predicate waits only before re-polling a pending request; returning false
                // for any other error stops retries at once and sends it to catch.
                if (it is PendingRequestException) delay(retryDelay)
                it is PendingRequestException
            }
            .catch {
                // After maximumRetries polls, retryDelay apart, a still-pending request reaches
                // here and becomes a timeout; other failures pass through unchanged, so collectors
                // get errors as Result values, not exceptions.
                if (it is PendingRequestException) {
                    emit(Result.Error(RequestTimedOutException()))
                } else {
                    emit(Result.Error(it))
                }
            }
            .flowOn(dispatcher)
    }

    override fun checkVerificationPin(pin: String): Flow<Unit> {
        return flow {
            // Unit is emitted only after the pin check returns, and a thrown failure reaches the
            // collector as an exception rather than a Result.
            userVerificationRepository.checkVerificationPin(pin)
            emit(Unit)
        }.flowOn(dispatcher)
    }

    override fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?,
    ): Flow<DeviceRegistrationData> {
        // The device UUID is read when this method is called, not when the flow is collected.
        return userVerificationRepository.completeVerification(
            authyId,
            pin,
            verificationToken,
            deviceHelper.getDeviceUuid(),
        )
            .onEach { data ->
                MasterApp.getInstance(
                    authyDataProviderFactory.create(
                        "AuthyAppData",
                        data.id,
                        data.secretSeed,
                    ),
                )
                // toInt throws on a non-numeric authyId, and that happens after MasterApp has
                // already been set up with the new data.
                userIdProvider.saveId(data.authyId.toInt())
            }
    }

    override fun startBroadCastReceiver(): Flow<VerificationStatus> {
        // Calls the same receiver method as startVerificationBroadcastReceiver.
        return twilioVerificationBroadcastReceiver.startBroadcastReceiver()
    }

    /**
     * Serves only as the signal for retry and catch in newDeviceRequestPolling, which turns it
     * into RequestTimedOutException before any collector sees it.
     */
    class PendingRequestException : Exception()
}
