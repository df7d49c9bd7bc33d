/*
 * Holds the five navigation arguments for the verification process screen and converts them to and
 * from an Android Bundle under fixed string keys. toBundle writes each field. fromBundle reads the
 * fields back and throws IllegalArgumentException when a key is absent or a non-null value is
 * null, so both sides must agree on the key names. Whether VerificationMethod is stored as
 * Parcelable or as Serializable is decided at runtime by checking what its class implements.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

import java.io.Serializable

data class UserVerificationProcessFragmentArgs(
    val userId: String,
    val countryCode: String,
    val phoneNumber: String,
    val verificationMethod: VerificationMethod,
    val isNewUser: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        // Parcelable is checked first. If VerificationMethod is an enum that does not implement
        // Parcelable, it is stored through putSerializable, because java.lang.Enum implements
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.putParcelable("verificationMethod", this.verificationMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)) {
            result.putSerializable("verificationMethod", this.verificationMethod as Serializable)
        } else {
            // This is reached only if the type is neither Parcelable nor Serializable. The check
            // runs on every call, not at compile time.
            throw UnsupportedOperationException(
                VerificationMethod::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Booleans go in as primitives, so this field needs no type check.
        result.putBoolean("isNewUser", this.isNewUser)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): UserVerificationProcessFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's own Parcelable or
            // Serializable classes when it is read.
            bundle.classLoader = UserVerificationProcessFragmentArgs::class.java.classLoader
            val userId: String?
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId")
                if (userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val countryCode: String?
            if (bundle.containsKey("countryCode")) {
                countryCode = bundle.getString("countryCode")
                if (countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
                if (phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val verificationMethod: VerificationMethod?
            if (bundle.containsKey("verificationMethod")) {
                // This repeats the type check from toBundle. Reading uses a single generic get,
                // whichever way the value was written.
                if (Parcelable::class.java.isAssignableFrom(VerificationMethod::class.java) ||
                    Serializable::class.java.isAssignableFrom(VerificationMethod::class.java)
                ) {
                    // bundle.get is deprecated, which is why DEPRECATION is suppressed. If a value
                    // of another type is stored under this key, the cast throws ClassCastException
                    // instead of IllegalArgumentException.
                    verificationMethod =
                        bundle.get("verificationMethod") as VerificationMethod?
                    if (verificationMethod == null) {
                        throw IllegalArgumentException("Argument \"verificationMethod\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        VerificationMethod::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"verificationMethod\" is missing and does not have an android:defaultValue")
            }
            val isNewUser: Boolean
            // The key is still required. Without this check, getBoolean would silently return
            // false for a missing key.
            if (bundle.containsKey("isNewUser")) {
                isNewUser = bundle.getBoolean("isNewUser")
            } else {
                throw IllegalArgumentException("Required argument \"isNewUser\" is missing and does not have an android:defaultValue")
            }
            // The arguments follow the constructor's order. The three strings and the method were
            // null-checked above, so they are passed on as non-null.
            return UserVerificationProcessFragmentArgs(
                userId, countryCode, phoneNumber, verificationMethod, isNewUser
            )
        }
    }
}
