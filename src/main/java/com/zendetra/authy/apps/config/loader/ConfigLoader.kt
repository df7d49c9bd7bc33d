package com.zendetra.authy.apps.config.loader

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

private const val asyncCacheCapacity = 30

/**
 * Returns this token as an [AuthenticatorToken] if it uses a new logo, otherwise null.
 */
internal fun Token.toAuthenticatorApp(): AuthenticatorToken? {
    // Tokens that are not AuthenticatorToken, or still use an old logo, map to null.
    return if (this is AuthenticatorToken && isNewLogo) this else null
}
