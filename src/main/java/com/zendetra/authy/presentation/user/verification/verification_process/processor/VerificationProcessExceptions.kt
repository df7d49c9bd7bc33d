package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.twilio.verification.external.VerificationStatus

/**
 * The device whose request was being polled is gone; shown as a rejection.
 */
class PollingDeviceNotFoundException : Exception()

/**
 * The polled request expired before another device answered it.
 */
class PollingErrorExpiredException : Exception()

/**
 * The phone verification was cancelled while its statuses were being received.
 */
class VerificationCancelledException : Exception()

/**
 * The phone verification reported an error status; status carries its VerificationException.
 */
class BroadCastReceiverException(val status: VerificationStatus) : Exception()

/**
 * The WhatsApp message for countryCode and phoneNumber has not been answered yet.
 */
class WhatsAppVerificationStillPendingException(
    val countryCode: String,
    val phoneNumber: String
) : Exception()

/**
 * The WhatsApp verification expired before it was completed.
 */
class WhatsAppVaVerificationExpiredException : Exception()
