/*
 * Reads the OTP fields from a URI's host, path and query once, at construction. A null host or
 * path makes the !! operator throw.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri

class OtpUri(uri: Uri) {
    val secret: String? = uri.getQueryParameter("secret")
    val issuer: String? = uri.getQueryParameter("issuer")
    val digits: String? = uri.getQueryParameter("digits")
    val type: OtpType? = otpTypeFromNameOrNull(uri.host!!)
    /**
     * Drops the first slash, so the path /issuer:account becomes issuer:account.
     */
    val label: String = uri.path!!.replaceFirst("/".toRegex(), "")

    enum class OtpType {
        totp, hotp
    }

    /**
     * Defaults to 6 when digits is absent; a non-numeric value makes toInt throw.
     */
    val otpDigits: Int get() = digits?.toInt() ?: 6
}
