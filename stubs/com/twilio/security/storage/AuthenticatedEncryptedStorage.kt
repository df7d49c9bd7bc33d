// Stand-in for the outside security library's biometric-bound encrypted preferences (not served
// by any registry). Values are encrypted like EncryptedStorage; every put and get first goes
// through the given BiometricAuthenticator and runs only when it reports success. An exception
// thrown by onSuccess is passed to onError.
package com.twilio.security.storage

import android.content.SharedPreferences
import com.twilio.security.crypto.key.authentication.BiometricAuthenticator
import com.twilio.security.crypto.key.authentication.BiometricError
import com.twilio.security.crypto.key.authentication.BiometricException
import java.security.GeneralSecurityException
import kotlin.reflect.KClass

fun authenticatedEncryptedPreferences(
    alias: String,
    sharedPreferences: SharedPreferences
): AuthenticatedEncryptedStorage =
    AuthenticatedEncryptedStorage(PreferencesCipher(alias, sharedPreferences))

class AuthenticatedEncryptedStorage internal constructor(private val preferences: PreferencesCipher) {

    /** Replaces the key: every stored value is dropped. */
    fun recreate() = preferences.reset()

    fun put(
        key: String,
        value: Any,
        authenticator: BiometricAuthenticator,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit,
    ) {
        authenticator.startAuthentication(
            onSuccess = {
                try {
                    preferences.write(key, value)
                    onSuccess()
                } catch (e: Exception) {
                    onError(e)
                }
            },
            onError = onError,
        )
    }

    fun <T : Any> get(
        key: String,
        clazz: KClass<T>,
        authenticator: BiometricAuthenticator,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit,
    ) {
        authenticator.startAuthentication(
            onSuccess = {
                val value = try {
                    preferences.read(key, clazz)
                } catch (e: GeneralSecurityException) {
                    // A value that no longer decrypts was written under a replaced key.
                    null
                }
                if (value == null) {
                    onError(BiometricException(BiometricError.KeyInvalidated))
                } else {
                    try {
                        onSuccess(value)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            },
            onError = onError,
        )
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.remove(key)
}
