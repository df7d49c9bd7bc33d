/*
 * Implements the PIN and biometric app lock on top of LockStorage and AppProtectionRepository. The
 * PIN, the failed-attempt count and timestamps, and the unlock method are persisted in storage,
 * while the locked flag and a cached ban deadline live in memory. PIN checks go to the repository
 * when the migration flag is on and it holds a PIN, and to storage otherwise. A success clears the
 * failures and starts a countdown that relocks, and a failure bumps the count and may extend the
 * ban. Biometric callbacks from the repository are mirrored into the storage fingerprint flag.
 */
package com.zendetra.authy.app_protection

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.models.LockStorage
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.models.unlock.UnlockMethod
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LockManagerAdapter constructor(
    private val context: Context,
    private val storage: LockStorage,
    private val appProtectionRepository: AppProtectionRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    firebaseAnalytics: FirebaseAnalyticsController,
    override val expectedPinLength: Int
) : LockManager {

    /**
     * Filled by the inject call in the init block, so it is set before any caller can reach
     * updateUnlockPeriod.
     */
    @Inject
    lateinit var countDownProvider: CountDownProvider
    /**
     * Starts true and is kept only in memory, so a new instance asks for the token again whenever
     * a PIN is configured.
     */
    private var isLocked = true
    /**
     * Cached ban deadline in corrected epoch seconds, read once here and rewritten together with
     * storage by updateBanPeriod.
     */
    private var bannedUntil = storage.bannedUntil

    override fun enforceProtectionPin(): Boolean {
        return false
    }

    companion object {
        const val BLOCK_TIME_SECS = 60
        /**
         * Failures from the 4th onward set a ban, and 8 or more report the PIN as locked by failed
         * attempts.
         */
        private const val MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED = 4
        private const val MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED = 8
    }

    override fun mustAskToken(): Boolean {
        if (!isConfigured) return false
        return isLocked
    }

    /**
     * Old storage always receives the PIN. With the migration flag on, the repository copy is set,
     * or removed for null. With it off, any repository copy is removed. Setting a PIN counts as an
     * unlock.
     */
    override fun setPin(pin: String?) {
        storage.pin = pin

        if (isMigratePinStorageFeatureEnabled()) {
            pin?.let { appProtectionRepository.setPin(it) }
                ?: appProtectionRepository.removePin()
        } else if (appProtectionRepository.isPinConfigured) {
            appProtectionRepository.removePin()
        }

        isLocked = false
        storage.failedAttempts = 0
        updateUnlockPeriod()
    }

    override fun resetPin() {
        storage.removePin()
        // The repository PIN is removed only on API levels where isAndroidAboveLollipop holds.
        if (isAndroidAboveLollipop() && appProtectionRepository.isPinConfigured) {
            appProtectionRepository.removePin()
        }
        disableFingerprint()
    }

    /**
     * After an unlock, a countdown of BLOCK_TIME_SECS * 1000 = 60000 ms sets isLocked back to
     * true. Nothing starts while still locked.
     */
    override fun updateUnlockPeriod() {
        if (!isLocked) {
            countDownProvider.start(BLOCK_TIME_SECS * 1000L) {
                isLocked = true
            }
        }
    }

    private fun updateBanPeriod(seconds: Int) {
        // The deadline counts from the last failure time, not from now. For example, a failure at
        // 1000 with 30 seconds gives 1030.
        bannedUntil = (storage.failedAttemptAt + seconds).toInt()
        storage.bannedUntil = bannedUntil
    }

    override fun getPinLength(): Int {
        val pin = storage.pin
        // With no PIN, or an empty one, the expected length is returned, so it never differs from
        // expectedPinLength in that case.
        return if (pin.isNullOrEmpty()) expectedPinLength else pin.length
    }

    override fun needsPinMigration(): Boolean {
        return isConfigured && getPinLength() != expectedPinLength
    }

    /**
     * Both the deadline and the count must hold. A success resets the count to 0, which lifts the
     * ban even if bannedUntil is still in the future.
     */
    override val isBanned: Boolean get() {
        return getCurrentTime() < bannedUntil &&
            storage.failedAttempts >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED
    }

    override val isProtectionPinLockedByFailedAttempts: Boolean
        get() = storage.failedAttempts >= MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED

    override val isProtectionPinLockedFromLackOfConnection: Boolean get() {
        return isProtectionPinLockedByFailedAttempts && !NetworkHelper.isOnline(context)
    }

    override val isConfigured: Boolean get() {
        return storage.containsPin()
    }

    override fun remainingTimeToGetUnbanned(): String {
        val currentTime = getCurrentTime()
        // With 125 s left there are 2 min and 5 s, shown as "3" minutes because any leftover
        // seconds round up. With 60 s it shows 1 minute. With 45 s mins is 0, so it shows "45"
        // seconds.
        val remainingSeconds = bannedUntil - currentTime
        val mins = remainingSeconds / 60
        val secs = remainingSeconds % 60
        return if (mins > 0) context.getString(
            R.string.minutes,
            (if (secs > 0) mins + 1 else mins).toString()
        ) else context.getString(R.string.seconds, secs.toString())
    }

    override val failedAttempts: Int get() = storage.failedAttempts

    private fun getCurrentTime(): Int {
        // The same corrected clock in whole seconds is used for failedAttemptAt, bannedUntil and
        // the ban checks.
        return MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS).toInt()
    }

    override fun verifyPin(pin: String): Boolean {
        // While banned, an attempt is rejected without being counted as another failure.
        if (isBanned) {
            Logger.log("User is banned. Skipping verification.")
            return false
        }
        return if (isMigratePinStorageFeatureEnabled() && appProtectionRepository.isPinConfigured) {
            tryToUnlockWithNewStorage(pin)
        } else {
            tryToUnlockWithOldStorage(pin)
        }
    }

    private fun isMigratePinStorageFeatureEnabled() =
        isAndroidAboveLollipop() &&
            featureFlagRepository.isFeatureEnabled(FeatureFlag.MIGRATE_PIN)

    private fun tryToUnlockWithNewStorage(pin: String): Boolean {
        return if (appProtectionRepository.verifyPin(pin)) {
            successfulAttempt()
            true
        } else {
            // On a repository mismatch, the repository is checked against the stored PIN. If those
            // two disagree, the mismatch is logged and the old storage decides. If they agree, the
            // entry is really wrong. This relies on storage.pin being non-null.
            if (appProtectionRepository.verifyPin(storage.pin!!).not()) {
                Log.logException(IllegalStateException("Pin stored in TwilioSecurity doesn't match"))
                tryToUnlockWithOldStorage(pin)
            } else {
                failedAttempt()
                false
            }
        }
    }

    private fun tryToUnlockWithOldStorage(enteredPin: String): Boolean {
        val storedPin = storage.pin

        return when {
            // With no stored PIN the check passes, but it neither resets counters nor restarts the
            // countdown.
            storedPin == null -> {
                Logger.log("PIN is not configured yet. Skipping verification.")
                true
            }
            enteredPin == storedPin -> {
                successfulAttempt()
                // A PIN that matched in old storage is copied into the repository if migration is
                // enabled and it has none yet.
                migratePinStorageIfNeeded(storedPin)
                true
            }
            else -> {
                failedAttempt()
                false
            }
        }
    }

    private fun successfulAttempt() {
        isLocked = false
        storage.failedAttempts = 0
        updateUnlockPeriod()
    }

    private fun failedAttempt() {
        // The count and its time are persisted before the ban is recomputed, since updateBanPeriod
        // reads failedAttemptAt.
        storage.failedAttempts = storage.failedAttempts + 1
        storage.failedAttemptAt = getCurrentTime()
        updateBanPeriodIfNeeded()
    }

    private fun migratePinStorageIfNeeded(storedPin: String) {
        if (isMigratePinStorageFeatureEnabled()) {
            if (!appProtectionRepository.isPinConfigured) {
                appProtectionRepository.setPin(storedPin)
            }
        }
    }

    override fun resetUnlockMethodIfNeeded() {
        if (!isConfigured && getLastUnlockMethod() != UnlockMethod.none) {
            lastUnlockMethod(UnlockMethod.none)
        }
    }

    private fun updateBanPeriodIfNeeded() {
        when {
            // The ban schedule is 4 to 6 failures for 30 s, 7 for 60 s, 8 for 5 min, 9 for 15 min,
            // and 10 or more for 1 h. For example, a 5th failure at t=1000 bans until 1030.
            storage.failedAttempts >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED -> {
                when {
                    storage.failedAttempts < 7 -> updateBanPeriod(30)

                    storage.failedAttempts < 8 -> updateBanPeriod(60)

                    storage.failedAttempts < 9 -> updateBanPeriod(5 * 60)
                    storage.failedAttempts < 10 -> updateBanPeriod(15 * 60)
                    storage.failedAttempts > 9 -> updateBanPeriod(60 * 60)
                }
            }
        }
    }

    /**
     * Has the same effects as successfulAttempt. Its return value is ignored by its caller.
     */
    private fun fingerPrintVerified(): Boolean {
        isLocked = false
        storage.failedAttempts = 0
        updateUnlockPeriod()
        return true
    }

    override val isFingerprintEnabled: Boolean
        get() = storage.isFingerprintEnabled

    override val isFingerprintSupported: Boolean
        get() = appProtectionRepository.isBiometricSupported()

    override fun hasEnrolledFingerprint(): Boolean {
        return appProtectionRepository.hasBiometricEnrolled()
    }

    override fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean {
        return isFingerprintEnabled && isFingerprintSupported && hasEnrolledFingerprint()
    }

    override fun enableFingerprint(
        fragmentActivity: FragmentActivity,
        biometricType: BiometricHelper.BiometricType,
        success: () -> Unit,
        error: (errorCode: Int) -> Unit
    ) {
        // The storage fingerprint flag follows the outcome that the repository reports, and is set
        // before the caller's callback runs.
        appProtectionRepository.enableBiometrics(
            fragmentActivity,
            isMigratePinStorageFeatureEnabled(),
            biometricType,
            {
                storage.setFingerPrintEnabled(true)
                success()
            },
            {
                storage.setFingerPrintEnabled(false)
                error(it)
            }
        )
    }

    override fun disableFingerprint() {
        storage.setFingerPrintEnabled(false)
        appProtectionRepository.disableBiometrics()
    }

    override fun startFingerprintAuthentication(
        fragmentActivity: FragmentActivity,
        success: () -> Unit,
        error: (errorCode: Int) -> Unit,
    ) {
        // Makes sure the repository holds the PIN before biometric authentication. This requires a
        // stored PIN, or !! throws.
        migratePinStorageIfNeeded(storage.pin!!)
        appProtectionRepository.authenticateBiometrics(
            fragmentActivity,
            isMigratePinStorageFeatureEnabled(),
            {
                fingerPrintVerified()
                success()
            },
            {
                // On the platform lockout error, fingerprint is turned off in both storage and the
                // repository before the error is reported.
                if (it == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    disableFingerprint()
                }
                error(it)
            }
        )
    }

    override fun shouldVerifyBiometrics(): Boolean {
        return isMigratePinStorageFeatureEnabled() && isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()
    }

    override fun clear() {
        storage.clear()
    }

    override fun lastUnlockMethod(unlockMethod: UnlockMethod) {
        // The enum name is stored. The none method zeroes the date, and any other method records
        // the current corrected time in seconds.
        storage.lastUnlockMethod = unlockMethod.name
        when (unlockMethod) {
            UnlockMethod.none -> {
                storage.lastUnlockDate = 0
            }
            else -> {
                storage.lastUnlockDate = MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS)
            }
        }
    }

    override fun getLastUnlockMethod(): UnlockMethod {
        return try {
            // A missing name (NPE from !!) or an unknown name (IllegalArgumentException from
            // valueOf) yields unknown.
            UnlockMethod.valueOf(storage.lastUnlockMethod!!)
        } catch (e: Exception) {
            UnlockMethod.unknown
        }
    }

    override fun getEnabledUnlockMethods(): List<String> {
        // With a PIN, the list is pin plus fingerprint when it is enabled, supported and enrolled.
        // Without a PIN, it holds only none.
        val methods = ArrayList<String>()
        if (isConfigured) {
            methods.add(UnlockMethod.pin.name)
            if (isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()) {
                methods.add(UnlockMethod.fingerprint.name)
            }
        } else {
            methods.add(UnlockMethod.none.name)
        }
        return methods
    }

    /**
     * Returns the last unlock date in seconds
     */
    override fun getLastUnlockDate(): Long {
        // A null date reads as 0, the same value lastUnlockMethod(none) writes.
        return storage.lastUnlockDate ?: 0
    }

    private fun isAndroidAboveLollipop(): Boolean {
        // This holds from API 23 upward, since LOLLIPOP_MR1 is 22.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
    }

    init {
        // The init block runs after the property initializers above, so bannedUntil has already
        // been read. The inject call then fills countDownProvider.
        if (storage.containsPin() && isAndroidAboveLollipop()) {
            firebaseAnalytics.logPinEnabledAndAndroidAboveLollipop()
        }
        Authy.getComponentBuilder(context).lockModule().inject(this)
    }
}
