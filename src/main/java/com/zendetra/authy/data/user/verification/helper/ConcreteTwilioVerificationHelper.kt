/*
 * Wraps TwilioVerification behind TwilioVerificationHelper, so callers start verification with a
 * JWT and a Via channel and then check the pin through one injectable object.
 */
package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.TwilioVerification
import com.twilio.verification.external.Via

class ConcreteTwilioVerificationHelper(
    private val twilioVerification: TwilioVerification
) : TwilioVerificationHelper {

    override fun startVerification(jwt: String, via: Via) {
        twilioVerification.startVerification(jwt, via)
    }

    override fun checkVerificationPin(pin: String) {
        twilioVerification.checkVerificationPin(pin)
    }
}
