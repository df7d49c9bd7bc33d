package com.zendetra.authy.data.user.verification.helper

import com.twilio.verification.external.VerificationStatus
import kotlinx.coroutines.flow.Flow

/**
 * The statuses of the running phone verification, for as long as the flow is collected.
 */
interface TwilioVerificationBroadcastReceiver {
    fun startBroadcastReceiver(): Flow<VerificationStatus>
}
