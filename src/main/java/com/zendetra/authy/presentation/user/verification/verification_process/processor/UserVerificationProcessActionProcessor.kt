/*
 * Maps each verification screen action to a flow of view results. A start action picks several
 * flows for the chosen verification method and merges them so they run at the same time: the start
 * request, a resend countdown, and for SMS or CALL a stream of broadcast-receiver statuses. For
 * PUSH, the start response is followed by polling for the new-device decision and then by
 * completing verification. A pin validation action completes WhatsApp verification directly, while
 * for SMS and CALL it only submits the pin and the outcome arrives through the receiver stream
 * started earlier. Most failures are caught inside each flow and turned into result values rather
 * than thrown.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.api.apis.UserVerificationApi.PinType
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.Result
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.CALL
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.SMS
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.WHATS_APP
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction.StartVerificationAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction.ValidateVerificationPinAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult.*
import com.zendetra.authy.util.CryptoHelper2
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class UserVerificationProcessActionProcessor @Inject constructor(
    private val userVerificationUseCase: UserVerificationUseCase,
    private val cryptoHelper: CryptoHelper2
) : ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult> {

    /**
     * Generated on first access and then reused for the lifetime of this instance, so
     * pushVerification's start request and startPolling's polling request send the same value; the
     * WhatsApp start request uses it too.
     */
    private val signature: String by lazy {
        cryptoHelper.generateSalt()
    }

    override fun actionToResult(
        viewAction: UserVerificationProcessViewAction
    ): Flow<UserVerificationProcessViewResult> {
        // Used as an expression with no else branch, so the compiler requires these two cases to
        // cover every action type; a new action subtype will not compile until it is handled here.
        return when (viewAction) {
            is StartVerificationAction -> startVerification(viewAction.verificationProcessData)
            is ValidateVerificationPinAction -> validateVerificationPin(
                viewAction.verificationPin,
                viewAction.userId,
                viewAction.verificationMethod
            )
        }
    }

    private fun startVerification(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ): Flow<UserVerificationProcessViewResult> {
        return with(verificationProcessData) {
            // There is no else branch here either, so these arms cover every VerificationMethod
            // value: PUSH, WHATS_APP, SMS and CALL.
            when (verificationMethod) {
                VerificationMethod.PUSH -> {
                    // flattenMerge collects the inner flows concurrently and interleaves their
                    // emissions, so countdown ticks can arrive between LoadingResult and
                    // VerificationStartedResult. The merged flow completes only when every inner
                    // flow has completed, and an exception escaping any inner flow cancels the
                    // others.
                    flowOf(
                        pushVerification(this),
                        startResendTimer(verificationMethod)
                    ).flattenMerge()
                }
                VerificationMethod.WHATS_APP -> {
                    flowOf(
                        startWhatsAppVerification(this),
                        startResendTimer(verificationMethod)
                    ).flattenMerge()
                }
                // SMS and CALL add a third concurrent flow, the broadcast receiver, which supplies
                // the started, auto-read, success and error outcomes that the start request itself
                // does not emit.
                SMS, CALL -> {
                    flowOf(
                        startSmsOrCallVerification(this),
                        startBroadcastReceiverForSmsOrCall(this),
                        startResendTimer(verificationMethod)
                    ).flattenMerge()
                }
            }
        }
    }

    /**
     * Emits LoadingResult, then VerificationStartedResult, then one polling outcome. Polling
     * failures are mapped inside startPolling, so this catch mainly sees start-request failures.
     */
    private fun pushVerification(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ): Flow<UserVerificationProcessViewResult> {
        // first() takes the start response and cancels the rest of that flow; if the flow is
        // empty, first() throws NoSuchElementException, which the catch below turns into
        // StartingVerificationErrorResult.
        return flow {

            // START VERIFICATION
            val response =
                userVerificationUseCase.startVerification(
                    authyId = verificationProcessData.userId,
                    signature = signature,
                    via = PinType.push
                )
                    .first()

            // Emitted only after the start response has arrived and before polling begins, so the
            // started state is shown while the polling emit below waits for the device decision;
            // only the first polling result is forwarded.
            this.emit(
                VerificationStartedResult(
                    verificationMethod = VerificationMethod.PUSH,
                    countryCode = verificationProcessData.countryCode,
                    phoneNumber = verificationProcessData.phoneNumber
                )
            )

            // START POLLING
            emit(
                startPolling(
                    verificationProcessData = verificationProcessData,
                    registerNewDeviceResponse = response
                ).first()
            )
        }
            .onStart {
                // onStart runs before the flow body, so this LoadingResult with
                // StartingVerification comes before the start request and before everything else
                // this flow emits.
                emit(
                    LoadingResult(
                        verificationMethod = VerificationMethod.PUSH,
                        loadingType = LoadingType.StartingVerification
                    )
                )
            }
            .catch {
                // Placed after onStart, so it also catches failures thrown there; the error is
                // converted with toReadableError and the flow then completes normally.
                emit(StartingVerificationErrorResult(cause = it.toReadableError()))
            }
    }

    /**
     * Has no catch, so an exception from the countdown escapes into the merged flow of
     * startVerification and, through flattenMerge, cancels the sibling flows.
     */
    private fun startResendTimer(verificationMethod: VerificationMethod): Flow<UserVerificationProcessViewResult> {
        // Obtained when startResendTimer is called, during startVerification, rather than when the
        // result is collected; collecting the returned flow collects this same instance.
        val flow = userVerificationUseCase.startCountdownToResendVerification()
        return flow {
            flow.collect {
                // Each countdown value becomes a result tagged with the method, so a value of 30
                // turns into ResendVerificationRemainingSecondsResult with remainingSeconds 30
                // for, say, SMS.
                emit(
                    ResendVerificationRemainingSecondsResult(
                        verificationMethod = verificationMethod,
                        remainingSeconds = it
                    )
                )
            }
        }
    }

    /**
     * Polls once for the new-device decision, using the start response's requestId and the shared
     * signature, then completes verification or reports a rejection or an error; each path emits
     * at most one result.
     */
    private fun startPolling(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
        registerNewDeviceResponse: RegisterNewDeviceResponse
    ): Flow<UserVerificationProcessViewResult> {
        return flow {
            val requestId = registerNewDeviceResponse.requestId
            // first() reads only the first polling result; any later values are not consumed.
            val result = userVerificationUseCase
                .newDeviceRequestPolling(verificationProcessData.userId, requestId, signature)
                .first()
            // A Result that is neither Success nor Error makes this flow emit nothing, and the
            // first() call on it in pushVerification would then throw into that method's catch.
            if (result is Result.Success) {
                // A rejected request ends the flow here with DeviceRejectedResult, so
                // completeVerification is never called for it.
                if (!result.data.isAccepted) {
                    emit(DeviceRejectedResult)
                    return@flow
                }

                // The registration pin from the accepted polling result is passed as the pin and
                // the token as null, the reverse of the SMS/CALL success path. collect() waits for
                // completion and discards the values; a failure skips CompletedVerificationResult
                // and reaches the catch below.
                userVerificationUseCase.completeVerification(
                    verificationProcessData.userId,
                    result.data.registrationPin,
                    null
                )
                    .collect()

                emit(CompletedVerificationResult)
            } else if (result is Result.Error) {
                emit(
                    ErrorResult(result.error.toReadableError())
                )
            }
        }
            .catch {
                // PollingDeviceNotFoundException is reported as a rejection rather than an error.
                // Expired and all other exceptions become ErrorResult, and the expired case
                // differs from the else branch only in not printing the stack trace.
                when (it) {
                    is PollingDeviceNotFoundException -> {
                        emit(
                            DeviceRejectedResult
                        )
                    }
                    is PollingErrorExpiredException -> {
                        emit(
                            ErrorResult(
                                cause = it.toReadableError()
                            )
                        )
                    }
                    else -> {
                        it.printStackTrace()
                        emit(
                            ErrorResult(
                                cause = it.toReadableError()
                            )
                        )
                    }
                }
            }
    }

    private fun startWhatsAppVerification(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ): Flow<UserVerificationProcessViewResult> {
        return flow<UserVerificationProcessViewResult> {
            // Unlike the push path, this does not stop at a first value: collect() runs the start
            // request to completion, and VerificationStartedResult is emitted only afterwards.
            userVerificationUseCase.startVerification(
                authyId = verificationProcessData.userId,
                signature = signature,
                via = PinType.whatsapp
            )
                .collect()

            emit(
                VerificationStartedResult(
                    verificationMethod = VerificationMethod.WHATS_APP,
                    countryCode = verificationProcessData.countryCode,
                    phoneNumber = verificationProcessData.phoneNumber
                )
            )
        }
            .onStart {
                emit(
                    LoadingResult(
                        verificationMethod = WHATS_APP,
                        loadingType = LoadingType.StartingVerification
                    )
                )
            }
            .catch {
                emit(StartingVerificationErrorResult(cause = it.toReadableError()))
            }
    }

    /**
     * Sends the start request by country code and phone number rather than by user id, and maps
     * the method to a Via constant by its name, so SMS looks up Via.SMS and CALL looks up
     * Via.CALL.
     */
    private fun startSmsOrCallVerification(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ): Flow<UserVerificationProcessViewResult> {
        // On success this emits nothing beyond the loading result; for SMS and CALL,
        // VerificationStartedResult comes from the broadcast receiver's STARTED state instead.
        return flow<UserVerificationProcessViewResult> {

            // Via.valueOf throws IllegalArgumentException when the name matches no constant;
            // that happens inside the flow, so it surfaces as StartingVerificationErrorResult.
            userVerificationUseCase.startVerification(
                countryCode = verificationProcessData.countryCode,
                phoneNumber = verificationProcessData.phoneNumber,
                via = Via.valueOf(verificationProcessData.verificationMethod.name)
            )
                .collect()

        }
            .onStart {
                emit(
                    LoadingResult(
                        verificationMethod = verificationProcessData.verificationMethod,
                        loadingType = LoadingType.StartingVerification
                    )
                )
            }
            .catch {
                emit(StartingVerificationErrorResult(cause = it.toReadableError()))
            }
    }

    /**
     * Listens to receiver statuses and maps each state to a result. For SMS and CALL it is the
     * only source of VerificationStartedResult and CompletedVerificationResult, since the start
     * request and the SMS/CALL branch of validateVerificationPin emit neither.
     */
    private fun startBroadcastReceiverForSmsOrCall(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData
    ): Flow<UserVerificationProcessViewResult> {
        return flow {
            userVerificationUseCase.startBroadCastReceiver()
                .collect { status ->
                    when (status.state) {
                        VerificationStatus.State.STARTED -> {
                            emit(
                                VerificationStartedResult(
                                    verificationMethod = verificationProcessData.verificationMethod,
                                    countryCode = verificationProcessData.countryCode,
                                    phoneNumber = verificationProcessData.phoneNumber
                                )
                            )
                        }
                        // Mapped to SmsAutomaticallyReadResult whichever of SMS or CALL started
                        // this receiver.
                        VerificationStatus.State.AWAITING_VERIFICATION -> {
                            emit(
                                SmsAutomaticallyReadResult
                            )
                        }
                        VerificationStatus.State.SUCCESS -> {
                            // Completes with the status's verification token and no pin, the
                            // counterpart of startPolling, which passes a pin and no token. A
                            // failure is thrown out of collect, ends the receiver flow and is
                            // handled by the catch below.
                            userVerificationUseCase.completeVerification(
                                authyId = verificationProcessData.userId,
                                pin = null,
                                verificationToken = status.verificationToken
                            )
                                .collect()
                            emit(
                                CompletedVerificationResult
                            )
                        }
                        VerificationStatus.State.ERROR -> {
                            // An ERROR status is mapped by its exception code: -106 becomes
                            // InvalidVerificationPinResult, and any other code becomes
                            // ErrorResult. In both cases collection continues with the next
                            // status.
                            if (status.verificationException.code == -106) {
                                emit(
                                    UserVerificationProcessViewResult.InvalidVerificationPinResult
                                )
                            } else {
                                emit(
                                    ErrorResult(
                                        status.verificationException.toReadableError()
                                    )
                                )
                            }
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }

        }
            .catch {
                // Exceptions thrown by the receiver flow end it. Cancellation becomes IdleResult.
                // A BroadCastReceiverException is mapped by the code in its status in the same way
                // as an ERROR status, but with 60202 as the invalid-pin code. Anything else
                // becomes ErrorResult.
                when (it) {
                    is VerificationCancelledException -> {
                        emit(
                            IdleResult
                        )
                    }
                    is BroadCastReceiverException -> {
                        val errorStatus = it.status
                        if (errorStatus.verificationException.code == 60202) {
                            emit(
                                UserVerificationProcessViewResult.InvalidVerificationPinResult
                            )
                        } else {
                            emit(
                                ErrorResult(
                                    errorStatus.verificationException.toReadableError()
                                )
                            )
                        }
                    }
                    else -> emit(ErrorResult(it.toReadableError()))
                }
            }
    }

    /**
     * Chooses how a typed pin is checked based on the method. The WhatsApp and SMS/CALL branches
     * emit LoadingResult with CompletingVerification first, while the else branch emits only
     * IdleResult.
     */
    private fun validateVerificationPin(
        pin: String,
        userId: String,
        verificationMethod: VerificationMethod
    ): Flow<UserVerificationProcessViewResult> {
        return when (verificationMethod) {
            VerificationMethod.WHATS_APP -> {
                flow<UserVerificationProcessViewResult> {
                    // Sends the pin with the user id and no token; CompletedVerificationResult is
                    // emitted only if completeVerification finishes without throwing.
                    userVerificationUseCase.completeVerification(userId, pin, null)
                        .collect()

                    emit(CompletedVerificationResult)
                }
                    .onStart {
                        emit(
                            LoadingResult(
                                verificationMethod = VerificationMethod.WHATS_APP,
                                loadingType = LoadingType.CompletingVerification
                            )
                        )
                    }
                    .catch {
                        // A still-pending WhatsApp verification is reported as
                        // InvalidWhatsAppVerificationResult rather than as an error; expired and
                        // all other failures become ErrorResult.
                        when (it) {
                            is WhatsAppVerificationStillPendingException -> {
                                emit(InvalidWhatsAppVerificationResult)
                            }
                            is WhatsAppVaVerificationExpiredException -> {
                                emit(
                                    ErrorResult(
                                        cause = it.toReadableError()
                                    )
                                )
                            }
                            else -> emit(ErrorResult(it.toReadableError()))
                        }
                    }
            }
            VerificationMethod.SMS, CALL -> {
                flow<UserVerificationProcessViewResult> {
                    // Success emits nothing beyond the loading result (the outcome comes from the
                    // broadcast receiver); a failure becomes ErrorResult.
                    userVerificationUseCase.checkVerificationPin(pin)
                        .collect()
                }
                    .onStart {
                        emit(
                            LoadingResult(
                                verificationMethod = verificationMethod,
                                loadingType = LoadingType.CompletingVerification
                            )
                        )
                    }
                    .catch {
                        emit(ErrorResult(it.toReadableError()))
                    }
            }
            else -> {
                // Given the four values that startVerification handles, only PUSH reaches this
                // branch; push verification completes through polling, so a pin action here yields
                // just IdleResult.
                flowOf(
                    IdleResult
                )
            }
        }
    }
}
