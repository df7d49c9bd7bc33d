/*
 * Authy-scheme scan error whose message is its error code, with two predefined codes.
 */
package com.zendetra.authy.scan.errors

class AuthyAppJWTError(val errorCode: String): ScanUriError(errorCode, "authy") {

    companion object {
        const val invalidScheme = "invalidScheme"
        const val invalidToken = "invalidToken"
    }
}
