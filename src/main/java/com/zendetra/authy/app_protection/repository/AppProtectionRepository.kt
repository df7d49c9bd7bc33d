/*
 * Declares the contract for PIN storage and biometric unlock in app protection. Biometric calls
 * report either success or an integer error code through callbacks. The companion supplies the
 * storage aliases and the single key under which the PIN is kept.
 */
package com.zendetra.authy.app_protection.repository

import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.app_protection.BiometricHelper.BiometricType

interface AppProtectionRepository {

    val isPinConfigured: Boolean

    fun setPin(pin: String)

    fun removePin()

    fun verifyPin(pin: String): Boolean

    fun enableBiometrics(
        fragmentActivity: FragmentActivity,
        useStorage: Boolean,
        biometricType: BiometricType,
        success: () -> Unit,
        error: (Int) -> Unit,
    )

    fun disableBiometrics()

    fun isBiometricSupported(): Boolean

    fun hasBiometricEnrolled(): Boolean

    fun authenticateBiometrics(
        fragmentActivity: FragmentActivity,
        useStorage: Boolean,
        success: () -> Unit,
        error: (Int) -> Unit,
    )

    companion object {
        const val encryptedStorageAlias = "com.zendetra.authy.app_protection"
        const val authenticatedEncryptedStorageAlias = "com.zendetra.authy.app_biometric_protection"
        const val pinKey = "authy_pin"
    }
}
