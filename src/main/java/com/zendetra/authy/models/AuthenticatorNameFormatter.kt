package com.zendetra.authy.models

import androidx.core.util.Pair
import com.zendetra.authy.models.tokens.Token

/**
 * The two labels of a token: (name, issuer). For an authenticator account the issuer is the one
 * it was added with, else its type's label; the app's own tokens are their own issuer.
 */
object AuthenticatorNameFormatter {

    @JvmStatic
    fun format(token: Token): Pair<String, String> {
        val name = token.name ?: ""
        if (token !is AuthenticatorToken) return Pair(name, name)
        val issuer = token.originalIssuer?.takeIf { it.isNotEmpty() }
            ?: token.assetData?.tokenLabel
            ?: ""
        return Pair(name, issuer)
    }
}
