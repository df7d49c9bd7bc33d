package com.zendetra.authy.scan.entity.mapper

import android.net.Uri

import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.scan.errors.AuthyAppJWTError

import javax.inject.Inject

class AuthyAppJWTMapper @Inject constructor() {
    private val regex = "$scheme://account\\?token=.+\\..+\\..+"

    @Throws(AuthyAppJWTError::class)
    fun fromUri(uri: Uri): AuthyAppJWT {
        // isValidAuthyAppJWTUri returns true when the URI does not match
        if (isValidAuthyAppJWTUri(uri)) {
            throw AuthyAppJWTError("invalidScheme")
        }

        val token = uri.getQueryParameter("token")

        if (token.isNullOrEmpty()) {
            throw AuthyAppJWTError("invalidToken")
        }

        return AuthyAppJWT(token = token)
    }

    /**
     * Checks only the scheme, so fromUri can still reject a URI that passes here.
     */
    fun isAuthyAppJWTUri(uri: Uri) = uri.scheme == scheme

    private fun isValidAuthyAppJWTUri(uri: Uri): Boolean {
        return !(isAuthyAppJWTUri(uri) && uri.toString().matches(regex.toRegex()))
    }

    companion object {
        const val scheme = "authy"
    }
}
