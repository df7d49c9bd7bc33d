/*
 * Validates an otpauth URI, or a bare secret seed, and builds an OtpAuthPayload from it. fromUri
 * first checks the overall URI shape and then parses the URI with OtpUri. It then requires a totp
 * type, a well-formed digits value, a valid secret and a digit count in range. Each failure throws
 * OtpAuthUriError with its own code string. fromSecretSeed applies only the seed check and fixes
 * digits at 6.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri

import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.util.Base32String

import javax.inject.Inject

class OtpAuthPayloadMapper @Inject constructor() {

    private val regex = "$scheme://.+/.+\\?.+"
    private val minKeyBytes = 3
    private val minDigits = 4
    private val maxDigits = 8

    @Throws(OtpAuthUriError::class)
    fun fromUri(uri: Uri): OtpAuthPayload {
        // isValidOtpAuthUri returns true when the URI does not match
        if (isValidOtpAuthUri(uri)) {
            throw OtpAuthUriError("otpUriInvalidScheme")
        }

        val otpUri = OtpUri(uri)

        // Only time-based (TOTP) URIs are supported
        if (otpUri.type != OtpUri.OtpType.totp) {
            throw OtpAuthUriError("otpUriCounterBasedNotSupported")
        }

        // A digits value that is present must be exactly one character from 0 to 9, so "6" passes
        // and "10" throws. When digits is absent this check is skipped, and the count later
        // defaults to 6.
        if (otpUri.digits?.matches("[0-9]".toRegex()) == false) {
            throw OtpAuthUriError("otpUriInvalidDigits")
        }

        validateSecretSeed(otpUri.secret)
        validateDigits(otpUri.otpDigits)

        // The !! cannot fail here, because validateSecretSeed has already thrown on null.
        return OtpAuthPayload(
            secretKey = otpUri.secret!!,
            digits = otpUri.otpDigits,
            issuer = otpUri.issuer,
            name = otpUri.label
        )
    }

    @Throws(OtpAuthUriError::class)
    fun fromSecretSeed(secretSeed: String?): OtpAuthPayload {
        validateSecretSeed(secretSeed)

        return OtpAuthPayload(
            secretKey = secretSeed!!,
            digits = 6
        )
    }

    private fun isValidOtpAuthUri(uri: Uri): Boolean {
        return !(isOtpAuthUri(uri) && uri.toString().matches(regex.toRegex()))
    }

    @Throws(OtpAuthUriError::class)
    internal fun validateSecretSeed(secretSeed: String?) {
        if (secretSeed == null) {
            throw OtpAuthUriError("otpUriInvalidSeed")
        }

        // Null and blank seeds get different codes: null gives otpUriInvalidSeed, while "  " gives
        // otpUriDecodeError.
        if (secretSeed.isBlank()) {
            throw OtpAuthUriError("otpUriDecodeError")
        }

        if (!Base32String.isValid(secretSeed, minKeyBytes)) {
            throw OtpAuthUriError("otpUriDecodeError")
        }
    }

    @Throws(OtpAuthUriError::class)
    internal fun validateDigits(digits: Int) {
        // Both bounds are inclusive: 4 and 8 pass, while 3 or 9 throw.
        if (digits > maxDigits || digits < minDigits) {
            throw OtpAuthUriError("otpUriDigitsNotSupported")
        }
    }

    fun isOtpAuthUri(uri: Uri) = uri.scheme == scheme

    companion object {
        const val scheme = "otpauth"
    }
}
