/*
 * Wraps the androidx BiometricManager and BiometricPrompt to check whether strong biometrics can
 * be used and to run a prompt whose outcome is reported through two callbacks. Both check methods
 * query canAuthenticate(BIOMETRIC_STRONG) and differ only in whether a device with nothing
 * enrolled counts. startAuthentication builds the prompt through the nested BiometricPromptHelper.
 * It picks the title, subtitle and negative button text from strings loaded at construction,
 * depending on whether biometrics are being enabled, and then starts the prompt. Prompt errors are
 * turned into the error codes defined on ConcreteAppProtectionRepository.
 */
package com.zendetra.authy.app_protection

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.R
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.AUTHENTICATION_FAILED
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.HARDWARE_UNAVAILABLE
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.LOCKOUT
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.LOCKOUT_PERMANENT
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.SENSOR
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.STORAGE
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.TIMEOUT
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.USER_CANCELED
import com.zendetra.authy.app_protection.repository.ConcreteAppProtectionRepository.Companion.VENDOR

/**
 * The manager defaults to one obtained from the context, and a caller may pass its own instance
 * instead.
 */
class BiometricHelper(
    private val context: Context,
    private val biometricManager: BiometricManager = BiometricManager.from(context)
) {

    /**
     * All dialog strings are resolved once, when the helper is constructed, so they follow the
     * context's locale at that moment.
     */
    val enableBiometricsTitle = context
        .getString(R.string.protection_pin_config_fingerprint_enable_dialog_title)

    val enableBiometricsSubtitle = context
        .getString(R.string.protection_pin_config_fingerprint_enable_dialog_subtitle)

    val enableBiometricsNegativeOption = context
        .getString(R.string.dialogs_cancel)

    val authenticateBiometricsTitle = context
        .getString(R.string.protection_pin_config_fingerprint_dialog_title)

    val authenticateBiometricsSubtitle = ""

    val authenticateBiometricsNegativeOption = context
        .getString(R.string.authenticate_fingerprint_negative_option)

    val verifyBiometricsTitle = context
        .getString(R.string.protection_pin_change_validate_biometrics_title)

    val verifyBiometricsSubtitle = context
        .getString(R.string.protection_pin_change_validate_biometrics_subtitle)

    /**
     * True when strong biometrics are usable or when the hardware exists but nothing is enrolled
     * yet; any other status, such as no hardware, gives false.
     */
    fun isBiometricSupported(): Boolean {
        val canAuthenticate = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        return (canAuthenticate == BIOMETRIC_SUCCESS || canAuthenticate == BIOMETRIC_ERROR_NONE_ENROLLED)
    }

    /**
     * Stricter than isBiometricSupported: only BIOMETRIC_SUCCESS, meaning a strong biometric is
     * enrolled and usable, gives true.
     */
    fun hasBiometricEnrolled(): Boolean {
        val canAuthenticate = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        return canAuthenticate == BIOMETRIC_SUCCESS
    }

    /**
     * Shows the prompt at once. success runs when recognition succeeds, and error receives an app
     * code for a rejected attempt or for a terminal error. The prompt helper is a parameter, so
     * how the prompt is built can be swapped.
     */
    fun startAuthentication(
        fragmentActivity: FragmentActivity,
        isEnablingAuthentication: Boolean,
        success: () -> Unit,
        error: (Int) -> Unit,
        biometricPromptHelper: BiometricPromptHelper = BiometricPromptHelper()
    ) {
        val biometricPrompt = biometricPromptHelper.createBiometricPrompt(
            fragmentActivity = fragmentActivity,
            callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    success()
                }

                // Called when a biometric is read but does not match. The prompt stays open in
                // this case, so error may fire more than once before a final success or error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    error(AUTHENTICATION_FAILED)
                }

                // Maps prompt error codes to the app's biometric error codes
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Example: tapping the negative button gives ERROR_NEGATIVE_BUTTON, which maps
                    // to USER_CANCELED just like ERROR_USER_CANCELED. Any code not listed here,
                    // such as ERROR_HW_UNAVAILABLE or ERROR_NO_BIOMETRICS, falls through to
                    // HARDWARE_UNAVAILABLE.
                    when (errorCode) {
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                            error(SENSOR)
                        }
                        BiometricPrompt.ERROR_TIMEOUT -> {
                            error(TIMEOUT)
                        }
                        BiometricPrompt.ERROR_NO_SPACE -> {
                            error(STORAGE)
                        }
                        BiometricPrompt.ERROR_LOCKOUT -> {
                            error(LOCKOUT)
                        }
                        BiometricPrompt.ERROR_VENDOR -> {
                            error(VENDOR)
                        }
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            error(LOCKOUT_PERMANENT)
                        }
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            error(USER_CANCELED)
                        }
                        else -> {
                            error(HARDWARE_UNAVAILABLE)
                        }
                    }
                }
            }
        )
        // Negative button text is required when only biometric authenticators are allowed;
        // PromptInfo.Builder.build() throws if it is missing.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(if (isEnablingAuthentication) enableBiometricsTitle else authenticateBiometricsTitle)
            .setSubtitle(if (isEnablingAuthentication) enableBiometricsSubtitle else authenticateBiometricsSubtitle)
            .setNegativeButtonText(if (isEnablingAuthentication) enableBiometricsNegativeOption else authenticateBiometricsNegativeOption)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Creates the prompt with the activity's main executor, so the callbacks, and with them
     * success and error, run on the main thread.
     */
    class BiometricPromptHelper {

        fun createBiometricPrompt(
            fragmentActivity: FragmentActivity,
            callback: BiometricPrompt.AuthenticationCallback
        ): BiometricPrompt {
            val executor = ContextCompat.getMainExecutor(fragmentActivity)
            return BiometricPrompt(fragmentActivity, executor, callback)
        }
    }

    /**
     * Choices passed to LockManager.enableFingerprint; this helper itself tells enabling from
     * authenticating only through a Boolean.
     */
    enum class BiometricType {
        ENABLE,
        AUTHENTICATE,
        VERIFY
    }
}
