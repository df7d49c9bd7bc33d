/*
 * Implements the app-protection repository on top of two optional stores: an encrypted store that
 * holds the PIN, and an authenticated store whose reads and writes are guarded by a biometric
 * prompt. PIN calls only touch the encrypted store. Enabling biometrics copies that PIN into the
 * authenticated store, and biometric authentication reads the copy back and compares it with the
 * encrypted-store PIN. When a store is missing, or storage use is off, calls fall back to a bare
 * prompt through BiometricHelper. Exceptions are logged, and in biometric flows they are converted
 * to the numeric codes of the companion object.
 */
package com.zendetra.authy.app_protection.repository

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity
import com.zendetra.authy.app_protection.BiometricHelper
import com.zendetra.authy.app_protection.BiometricHelper.BiometricType
import com.zendetra.authy.util.Log
import com.twilio.security.crypto.key.authentication.BiometricAuthenticator
import com.twilio.security.crypto.key.authentication.BiometricAuthenticatorContext
import com.twilio.security.crypto.key.authentication.BiometricError
import com.twilio.security.storage.AuthenticatedEncryptedStorage
import com.twilio.security.storage.EncryptedStorage
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Both stores are nullable and every use goes through a null check or safe call, so an instance
 * without stores still works with reduced behavior.
 */
class ConcreteAppProtectionRepository(
    private val encryptedStorage: EncryptedStorage?,
    private val authenticatedEncryptedStorage: AuthenticatedEncryptedStorage?,
    private val biometricHelper: BiometricHelper,
): AppProtectionRepository {

    /**
     * Builds a repository with no stores: PIN methods then do nothing or report false, and every
     * biometric call takes the bare-prompt path.
     */
    constructor(biometricHelper: BiometricHelper) : this(null, null, biometricHelper)

    override fun setPin(pin: String) {
        try {
            // With a null store the safe call skips the write, so nothing is saved; storage
            // exceptions are only logged and never reach the caller.
            encryptedStorage?.put(key = AppProtectionRepository.pinKey, value = pin)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    override fun removePin() {
        try {
            encryptedStorage?.remove(key = AppProtectionRepository.pinKey)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    override fun verifyPin(pin: String): Boolean {
        return try {
            // A missing store makes getPin return null, and no String equals null, so verifyPin
            // then returns false; read exceptions also give false.
            pin == getPin()
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    override val isPinConfigured: Boolean get() {
        return try {
            // The safe call yields a nullable Boolean; comparing with true turns a missing store
            // (null) into false.
            val hasPin = encryptedStorage?.contains(key = AppProtectionRepository.pinKey)
            hasPin == true
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    override fun enableBiometrics(
        fragmentActivity: FragmentActivity,
        useStorage: Boolean,
        biometricType: BiometricType,
        success: () -> Unit,
        error: (Int) -> Unit,
    ) {
        try {
            // Without storage use, or with no authenticated store, enabling is a bare prompt
            // flagged as enabling; otherwise the PIN is copied into the biometric-guarded store,
            // whose write brings up its own prompt.
            when {
                !useStorage || authenticatedEncryptedStorage == null -> {
                    authenticate(
                        context = fragmentActivity,
                        isEnablingAuthentication = true,
                        success = success,
                        error = error,
                    )
                }
                else -> {
                    putPinInAuthenticatedStorage(
                        authenticatedEncryptedStorage = authenticatedEncryptedStorage,
                        context = fragmentActivity,
                        biometricType = biometricType,
                        success = success,
                        error = error,
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while starting either path land here and reach the caller only as
            // a mapped code through error.
            Log.logException(e)
            error(mapBiometricError(e))
        }
    }

    private fun putPinInAuthenticatedStorage(
        authenticatedEncryptedStorage: AuthenticatedEncryptedStorage,
        context: FragmentActivity,
        biometricType: BiometricType,
        success: () -> Unit,
        error: (Int) -> Unit,
    ) {
        // The authenticated store is recreated before each copy, and the value to copy is read
        // from the encrypted store.
        authenticatedEncryptedStorage.recreate()
        val pin = getPin()

        // A null PIN (none set, or no encrypted store) cannot be copied. The prompt is then
        // flagged as enabling only for ENABLE, so a call from authenticateBiometrics with
        // AUTHENTICATE prompts as an ordinary check.
        if (pin != null) {
            authenticatedEncryptedStorage.put(
                key = AppProtectionRepository.pinKey,
                value = pin,
                authenticator = getBiometricAuthenticator(context, biometricType),
                onSuccess = success,
                onError = {
                    error(mapBiometricError(it))
                }
            )
        } else {
            // No stored pin to protect: fall back to plain biometric authentication
            authenticate(
                context = context,
                isEnablingAuthentication = biometricType == BiometricType.ENABLE,
                success = success,
                error = error,
            )
            // The missing PIN is recorded after the prompt has started and does not stop the flow.
            Log.logException(
                IllegalStateException("Pin isn't stored when enabling biometrics")
            )
        }
    }

    override fun disableBiometrics() {
        // Removes only the biometric-guarded copy; the encrypted-store PIN remains, so
        // isPinConfigured and verifyPin are unaffected.
        authenticatedEncryptedStorage?.remove(AppProtectionRepository.pinKey)
    }

    override fun isBiometricSupported(): Boolean {
        return biometricHelper.isBiometricSupported()
    }

    override fun hasBiometricEnrolled(): Boolean {
        return biometricHelper.hasBiometricEnrolled()
    }

    override fun authenticateBiometrics(
        fragmentActivity: FragmentActivity,
        useStorage: Boolean,
        success: () -> Unit,
        error: (Int) -> Unit,
    ) {
        try {
            // Cases are tried in order. An existing biometric copy is read back. A store without a
            // copy gets one written under an AUTHENTICATE prompt. Everything else falls back to a
            // bare, non-enabling prompt.
            when {
                useStorage &&
                    authenticatedEncryptedStorage != null &&
                    authenticatedEncryptedStorage.contains(key = AppProtectionRepository.pinKey) -> {
                    authenticateWithEncryptedStorage(
                        authenticatedEncryptedStorage = authenticatedEncryptedStorage,
                        context = fragmentActivity,
                        success = success,
                        error = error,
                    )
                }
                // Reached when the authenticated store exists but holds no PIN, so the first
                // authentication also fills it.
                useStorage && authenticatedEncryptedStorage != null -> {
                    putPinInAuthenticatedStorage(
                        authenticatedEncryptedStorage = authenticatedEncryptedStorage,
                        context = fragmentActivity,
                        biometricType = BiometricType.AUTHENTICATE,
                        success = success,
                        error = error,
                    )
                }
                else -> {
                    authenticate(
                        context = fragmentActivity,
                        isEnablingAuthentication = false,
                        success = success,
                        error = error,
                    )
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
            error(mapBiometricError(e))
        }
    }

    private fun authenticateWithEncryptedStorage(
        authenticatedEncryptedStorage: AuthenticatedEncryptedStorage,
        context: FragmentActivity,
        success: () -> Unit,
        error: (Int) -> Unit,
    ) {
        // Reading the key needs the biometric prompt, and the value returned is then checked
        // against the encrypted-store PIN.
        authenticatedEncryptedStorage.get(
            key = AppProtectionRepository.pinKey,
            clazz = String::class,
            authenticator = getBiometricAuthenticator(context, BiometricType.AUTHENTICATE),
            onSuccess = { pin ->
                if (pin == getPin()) {
                    success()
                } else {
                    // Both copies must match for success; when they differ, this exception is
                    // raised inside the onSuccess callback rather than passed to error.
                    throw IllegalStateException(
                        "Pin stored doesn't match with authenticated pin"
                    )
                }
            },
            onError = {
                error(mapBiometricError(it))
            },
        )
    }

    private fun authenticate(
        context: FragmentActivity,
        isEnablingAuthentication: Boolean,
        success: () -> Unit,
        error: (Int) -> Unit,
    ) {
        // Every fallback prompt goes through BiometricHelper with the caller's own success and
        // error callbacks.
        biometricHelper.startAuthentication(
            fragmentActivity = context,
            isEnablingAuthentication = isEnablingAuthentication,
            success = success,
            error = error,
        )
    }

    /**
     * Null when there is no encrypted store; exceptions from get propagate to whichever method
     * called this.
     */
    private fun getPin(): String? = encryptedStorage?.get(
        key = AppProtectionRepository.pinKey,
        clazz = String::class,
    )

    private fun getBiometricAuthenticator(
        context: FragmentActivity,
        biometricType: BiometricType,
    ): BiometricAuthenticator {
        var title = ""
        var subTitle = ""
        var negativeText = ""

        // Picks the prompt texts for the flow: ENABLE and AUTHENTICATE use their own title,
        // subtitle and negative text, while VERIFY uses its own title and subtitle with the enable
        // negative option.
        when (biometricType) {
            BiometricType.ENABLE -> {
                title = biometricHelper.enableBiometricsTitle
                subTitle = biometricHelper.enableBiometricsSubtitle
                negativeText = biometricHelper.enableBiometricsNegativeOption
            }
            BiometricType.AUTHENTICATE -> {
                title = biometricHelper.authenticateBiometricsTitle
                subTitle = biometricHelper.authenticateBiometricsSubtitle
                negativeText = biometricHelper.authenticateBiometricsNegativeOption
            }
            BiometricType.VERIFY -> {
                title = biometricHelper.verifyBiometricsTitle
                subTitle = biometricHelper.verifyBiometricsSubtitle
                negativeText = biometricHelper.enableBiometricsNegativeOption
            }
        }

        // The texts and activity form the authenticator that the authenticated store uses to show
        // its prompt.
        return BiometricAuthenticatorContext(
            title = title,
            subTitle = subTitle,
            context = context,
            negativeText = negativeText,
        )
    }

    /**
     * Compares the exception message with each BiometricError message, so a null or unknown
     * message gives UNEXPECTED (8). For example, a NoHardware error maps to HARDWARE_UNAVAILABLE
     * (2), as do four other hardware-related errors.
     */
    private fun mapBiometricError(exception: Exception): @BiometricErrorCode Int =
        when (exception.message) {
            BiometricError.AuthenticationFailed.message -> AUTHENTICATION_FAILED
            BiometricError.KeyInvalidated.message -> KEY_INVALIDATED
            BiometricError.Lockout.message -> LOCKOUT
            BiometricError.LockoutPermanent.message -> LOCKOUT_PERMANENT
            BiometricError.UserCanceled.message -> USER_CANCELED
            BiometricError.Timeout.message -> TIMEOUT
            BiometricError.Unsupported.message,
            BiometricError.HardwareUnavailable.message,
            BiometricError.NoDeviceCredential.message,
            BiometricError.NoHardware.message,
            BiometricError.SecureUpdateRequired.message -> HARDWARE_UNAVAILABLE
            BiometricError.UnableToProcess.message -> SENSOR
            BiometricError.Vendor.message -> VENDOR
            BiometricError.DeviceStorage.message -> STORAGE
            else -> UNEXPECTED
        }

    /**
     * A source-only IntDef, so lint can check that values typed with it are one of the eleven
     * codes below.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    @IntDef(
        AUTHENTICATION_FAILED,
        HARDWARE_UNAVAILABLE,
        LOCKOUT,
        LOCKOUT_PERMANENT,
        USER_CANCELED,
        TIMEOUT,
        KEY_INVALIDATED,
        UNEXPECTED,
        SENSOR,
        VENDOR,
        STORAGE,
    )
    annotation class BiometricErrorCode

    /**
     * Codes passed to error callbacks, numbered 1 to 11 with no gaps; each must also be listed in
     * the IntDef above.
     */
    companion object {
        const val AUTHENTICATION_FAILED = 1
        const val HARDWARE_UNAVAILABLE = 2
        const val LOCKOUT = 3
        const val LOCKOUT_PERMANENT = 4
        const val USER_CANCELED = 5
        const val TIMEOUT = 6
        const val KEY_INVALIDATED = 7
        const val UNEXPECTED = 8
        const val SENSOR = 9
        const val VENDOR = 10
        const val STORAGE = 11
    }
}
