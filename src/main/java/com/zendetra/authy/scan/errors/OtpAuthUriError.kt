/*
 * Scan error for otpauth codes, where the error code is also the exception message. The constants
 * name known failures: scheme, decoding, digits, seed and counter-based codes.
 */
package com.zendetra.authy.scan.errors

class OtpAuthUriError(val errorCode: String): ScanUriError(errorCode,"otpauth") {

    companion object {
        const val otpUriInvalidScheme = "otpUriInvalidScheme"
        const val otpUriDecodeError = "otpUriDecodeError"
        const val otpUriDigitsNotSupported = "otpUriDigitsNotSupported"
        const val otpUriInvalidDigits = "otpUriInvalidDigits"
        const val otpUriInvalidSeed = "otpUriInvalidSeed"
        const val otpUriCounterBasedNotSupported = "otpUriCounterBasedNotSupported"
    }
}
