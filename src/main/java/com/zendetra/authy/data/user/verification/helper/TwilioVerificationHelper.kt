package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.external.Via

/**
 * Starts a phone verification and checks its PIN; the outcome arrives later as a status broadcast.
 */
interface TwilioVerificationHelper {
    fun startVerification(jwt: String, via: Via)

    fun checkVerificationPin(pin: String)
}
