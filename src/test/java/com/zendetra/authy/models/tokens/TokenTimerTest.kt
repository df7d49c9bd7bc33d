/*
 * Sets the server-corrected clock through MovingFactor and checks TokenTimer's remaining time;
 * afterwards the correction returns to now.
 */
package com.zendetra.authy.models.tokens

import android.app.Application
import com.zendetra.authy.models.movingFactor.MovingFactor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenTimerTest {

    @After
    fun resetClock() = MovingFactor.updateMovingFactorCorrection(System.currentTimeMillis())

    @Test
    fun timeLeftFollowsTheServerCorrectedClock() {
        // 10 s into a 30 s period at the server's time, whatever the local clock says.
        MovingFactor.updateMovingFactorCorrection(1_234_567_890_000L + 10_000L)
        val remaining = TokenTimer().remainingMillis
        // 1234567890000 ms is 30 s times 41152263, the start of a period, so 10 s in leaves 20 s;
        // the lower bound allows up to 1 s to pass.
        assertTrue("remaining $remaining", remaining in 19_000..20_000)
    }
}
