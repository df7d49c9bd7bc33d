/*
 * Verifies the app lock's PIN ban escalation and its relock timer with a LockManagerAdapter built
 * over a real LockStorageAdapter. The storage field is the same object handed to every manager
 * that lockManager() builds. A test can therefore seed it before building the manager and read the
 * stored ban window afterwards. Ban lengths are checked as bannedUntil minus failedAttemptAt, and
 * the relock is checked by advancing Robolectric's main looper clock.
 */
package com.zendetra.authy.app_protection

import android.content.Context
import android.os.Looper
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.R
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockManagerAdapterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Shared with the manager, so the assertions see exactly what the manager stored.
     */
    private val storage = LockStorageAdapter(context)

    // Firebase is a host: its analytics controller is the only part not run for real.
    private fun lockManager() = LockManagerAdapter(
        context = context,
        storage = storage,
        appProtectionRepository = ConcreteAppProtectionRepository(BiometricHelper(context)),
        featureFlagRepository = FeatureFlagRepository(emptyList()),
        firebaseAnalytics = object : FirebaseAnalyticsController {
            override fun logRegistrationEvent() = Unit
            override fun logPinEnabledAndAndroidAboveLollipop() = Unit
        },
        expectedPinLength = BuildConfig.PROTECTION_PIN_LENGTH,
    )

    @Test
    fun fourWrongPinsBanForThirtySecondsAndRefuseTheRightPin() {
        val lockManager = lockManager().apply { setPin("1234") }
        repeat(4) { assertFalse(lockManager.verifyPin("0000")) }

        assertTrue(lockManager.isBanned)
        // A difference of 30 between the two stored times is the ban set by the fourth failure;
        // the tenth-failure test expects 3600 from the same subtraction.
        assertEquals(30, storage.bannedUntil - storage.failedAttemptAt)
        // While the ban lasts, even the stored PIN is refused.
        assertFalse(lockManager.verifyPin("1234"))
    }

    @Test
    fun theTenthFailureBansForAnHour() {
        storage.pin = "1234"
        // Seeding nine failures skips nine verifyPin calls and the shorter bans they would set, so
        // the next failure is the tenth.
        storage.failedAttempts = 9

        val lockManager = lockManager()
        assertFalse(lockManager.verifyPin("0000"))

        assertEquals(60 * 60, storage.bannedUntil - storage.failedAttemptAt)
        // The remaining time comes back formatted through R.string.minutes with the value 60.
        assertEquals(context.getString(R.string.minutes, "60"), lockManager.remainingTimeToGetUnbanned())
    }

    @Test
    fun theAppLocksAgainAMinuteAfterAnUnlock() {
        val lockManager = lockManager().apply { setPin("1234") }
        assertTrue(lockManager.verifyPin("1234"))

        // Advances the main looper clock by 59 seconds, which is short of the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertFalse(lockManager.mustAskToken())
        // Two more seconds bring the total to 61, past the minute, so the token must be asked for
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(lockManager.mustAskToken())
    }
}
