/*
 * Contract for the app's PIN and biometric lock. It covers setup and PIN checks, lockout by failed
 * attempts or lack of connection, and tracking of unlock time and method. It also covers enabling,
 * disabling and prompting fingerprint, with results reported through success and error callbacks.
 */
package com.zendetra.authy.app_protection

import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.models.unlock.UnlockMethod

interface LockManager {
    val isConfigured: Boolean
    val isFingerprintSupported: Boolean
    fun hasEnrolledFingerprint(): Boolean
    val isFingerprintEnabled: Boolean
    fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean
    fun mustAskToken(): Boolean
    fun needsPinMigration(): Boolean
    fun setPin(pin: String?)
    val isBanned: Boolean
    fun remainingTimeToGetUnbanned(): String
    fun verifyPin(pin: String): Boolean
    fun resetPin()
    fun clear()
    val isProtectionPinLockedByFailedAttempts: Boolean
    val isProtectionPinLockedFromLackOfConnection: Boolean
    val expectedPinLength: Int
    fun enforceProtectionPin(): Boolean
    fun updateUnlockPeriod()
    fun getLastUnlockDate(): Long
    fun lastUnlockMethod(unlockMethod: UnlockMethod)
    fun getLastUnlockMethod(): UnlockMethod
    fun resetUnlockMethodIfNeeded()
    fun getEnabledUnlockMethods(): List<String>
    fun getPinLength(): Int
    val failedAttempts: Int
    fun shouldVerifyBiometrics(): Boolean
    /**
     * biometricType defaults to ENABLE, so callers turning fingerprint on can omit it. The
     * callbacks have the same shape as those of BiometricHelper.startAuthentication, with error
     * taking an Int code.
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
