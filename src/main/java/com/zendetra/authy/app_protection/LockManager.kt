package com.zendetra.authy.app_protection

import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.models.unlock.UnlockMethod

/**
 * Contract for app protection: PIN setup and checks, failed-attempt bans, unlock tracking and
 * biometric unlock.
 */
interface LockManager {
    fun isConfigured(): Boolean
    fun isFingerprintSupported(): Boolean
    fun hasEnrolledFingerprint(): Boolean
    fun isFingerprintEnabled(): Boolean
    fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean
    fun mustAskToken(): Boolean
    fun needsPinMigration(): Boolean
    fun setPin(pin: String)
    fun isBanned(): Boolean
    fun remainingTimeToGetUnbanned(): String
    fun verifyPin(pin: String): Boolean
    fun resetPin()
    fun clear()
    fun isProtectionPinLockedByFailedAttempts(): Boolean
    fun isProtectionPinLockedFromLackOfConnection(): Boolean
    fun getExpectedPinLength(): Int
    fun enforceProtectionPin(): Boolean
    fun updateUnlockPeriod()
    fun getLastUnlockDate(): Long
    /**
     * Records the method despite the getter-like name. It is read back through
     * getLastUnlockMethod.
     */
    fun lastUnlockMethod(unlockMethod: UnlockMethod)
    fun getLastUnlockMethod(): UnlockMethod
    fun resetUnlockMethodIfNeeded()
    fun getEnabledUnlockMethods(): List<String>
    fun getPinLength(): Int
    fun getFailedAttempts(): Int
    fun shouldVerifyBiometrics(): Boolean
    /**
     * biometricType defaults to ENABLE. error takes an Int code, the same callback type
     * BiometricHelper.startAuthentication uses.
     */
    fun enableFingerprint(
        fragmentActivity: FragmentActivity,
        biometricType: BiometricHelper.BiometricType = BiometricHelper.BiometricType.ENABLE,
        success: () -> Unit,
        error: (Int) -> Unit
    )

    fun disableFingerprint()
    fun startFingerprintAuthentication(
        fragmentActivity: FragmentActivity,
        success: () -> Unit,
        error: (Int) -> Unit,
    )
}
