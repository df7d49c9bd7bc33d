/*
 * Checks that newDeviceRequestPolling asks for the device request status again after a pending
 * answer, and ends with success once the request is accepted. The repository answers from a queue
 * (pending, then accepted) and records the time of each request. Every other repository method
 * throws, so the polling must not reach them.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.google.gson.Gson
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository
import com.zendetra.authy.domain.Result
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Countdown
import com.zendetra.authy.util.DeviceHelper2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewDeviceRequestPollingTest {
    @Test
    fun pendingIsPolledAgainAfterRetryDelay() {
        // Holds only two answers, so a third request would make removeFirst throw.
        val answers = ArrayDeque(listOf(status("pending"), status("accepted")))
        val times = mutableListOf<Long>()
        val repo = object : UserVerificationRepository {
            override fun getAuthenticationToken(phoneNumber: String, via: com.twilio.verification.external.Via) = throw UnsupportedOperationException()
            override fun startVerification(jwt: String, via: com.twilio.verification.external.Via) = throw UnsupportedOperationException()
            override fun checkVerificationPin(pin: String) = throw UnsupportedOperationException()
            override fun startVerification(authyId: String, signature: String, via: com.zendetra.authy.api.apis.UserVerificationApi.PinType) = throw UnsupportedOperationException()
            // The flow body runs each time it is collected, so each poll records its time and
            // takes the next answer.
            override fun newDeviceRequestStatus(authyId: String, requestId: String, signature: String) =
                flow { times += System.currentTimeMillis(); emit(answers.removeFirst()) }
            override fun completeVerification(authyId: String, pin: String?, verificationToken: String?, uuid: String) = throw UnsupportedOperationException()
        }
        val useCase = ConcreteUserVerificationUseCase(repo, DeviceHelper2(RuntimeEnvironment.getApplication()),
            object : TwilioVerificationBroadcastReceiver { override fun startBroadcastReceiver() = throw UnsupportedOperationException() },
            AuthyDataProvider.Factory(), object : UserIdProvider { override fun saveId(id: Int) {}; override fun getId() = "1"; override fun isSaved() = true }, Countdown(), Dispatchers.Unconfined)
        // first() takes the first value the polling flow emits, and the assertions require that
        // value to be the accepted status already, so the pending answer is not emitted.
        val result = runBlocking { useCase.newDeviceRequestPolling("1", "r", "s").first() }
        assertTrue(result is Result.Success && result.data.isAccepted)
        // Both times come from currentTimeMillis, so the gap between the two requests is in
        // milliseconds and must be at least retryDelay.
        assertTrue(times[1] - times[0] >= retryDelay)
    }

    /**
     * Builds a StatusResponse from JSON that holds only the status field.
     */
    private fun status(status: String) = Gson().fromJson("{\"status\":\"$status\"}", StatusResponse::class.java)
}
