/*
 * Carries the country code and phone number into the email-input screen as navigation arguments,
 * stored in a Bundle under the keys "countryCode" and "phoneNumber". fromBundle rejects a missing
 * or null value for either key with IllegalArgumentException, so every instance holds two non-null
 * strings. toBundle writes the same keys, so a round trip gives an equal instance.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegistrationInputEmailFragmentArgs(
    val countryCode: String,
    val phoneNumber: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationInputEmailFragmentArgs {
            // Set before the first get, which is when a parcelled bundle is unpacked with this
            // loader.
            bundle.classLoader = RegistrationInputEmailFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("Argument \"countryCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return RegistrationInputEmailFragmentArgs(__countryCode, __phoneNumber)
        }
    }
}
