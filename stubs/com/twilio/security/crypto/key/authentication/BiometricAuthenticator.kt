// Stand-in for the outside security library's biometric authenticator (not served by any
// registry). BiometricAuthenticatorContext shows an androidx.biometric prompt (the sensor itself
// is the device's) and reports success, or the failure as a BiometricException.
package com.twilio.security.crypto.key.authentication

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

interface BiometricAuthenticator {
    fun startAuthentication(onSuccess: () -> Unit, onError: (Exception) -> Unit)
}

class BiometricAuthenticatorContext(
    private val title: String,
    private val subTitle: String,
    private val context: FragmentActivity,
    private val negativeText: String,
) : BiometricAuthenticator {

    override fun startAuthentication(onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onSuccess()
            }

            // A read that is not recognised; the prompt stays open.
            override fun onAuthenticationFailed() {
                onError(BiometricException(BiometricError.AuthenticationFailed))
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                onError(BiometricException(BiometricError.fromPromptError(errorCode)))
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subTitle)
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        BiometricPrompt(context, ContextCompat.getMainExecutor(context), callback)
            .authenticate(promptInfo)
    }
}

class BiometricException(val error: BiometricError) : Exception(error.message)

sealed class BiometricError(val message: String) {
    object AuthenticationFailed : BiometricError("Biometric not recognized")
    object KeyInvalidated : BiometricError("Biometric key invalidated")
    object Lockout : BiometricError("Too many attempts, biometrics locked for now")
    object LockoutPermanent : BiometricError("Too many attempts, biometrics locked")
    object UserCanceled : BiometricError("Biometric authentication canceled")
    object Timeout : BiometricError("Biometric authentication timed out")
    object Unsupported : BiometricError("Biometric authentication unsupported")
    object HardwareUnavailable : BiometricError("Biometric hardware unavailable")
    object NoDeviceCredential : BiometricError("No device credential set")
    object NoHardware : BiometricError("No biometric hardware")
    object SecureUpdateRequired : BiometricError("Security update required")
    object UnableToProcess : BiometricError("Unable to process biometric")
    object Vendor : BiometricError("Biometric vendor error")
    object DeviceStorage : BiometricError("Not enough storage for biometrics")

    companion object {
        fun fromPromptError(errorCode: Int): BiometricError = when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE -> HardwareUnavailable
            BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> UnableToProcess
            BiometricPrompt.ERROR_TIMEOUT -> Timeout
            BiometricPrompt.ERROR_NO_SPACE -> DeviceStorage
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> UserCanceled
            BiometricPrompt.ERROR_LOCKOUT -> Lockout
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> LockoutPermanent
            BiometricPrompt.ERROR_VENDOR -> Vendor
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> NoHardware
            BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> NoDeviceCredential
            BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED -> SecureUpdateRequired
            else -> Unsupported
        }
    }
}
