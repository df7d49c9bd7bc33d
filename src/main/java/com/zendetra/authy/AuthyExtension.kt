/*
 * Matches a token against search text, ignoring case, by name or, for authenticator tokens, by
 * logo type.
 */
package com.zendetra.authy

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

/**
 * An empty query matches every token, since any string contains the empty string.
 */
fun Token.isTokenMatching(searchQuery: String): Boolean =
    name.contains(searchQuery, true) ||
        (this is AuthenticatorToken && logoType.contains(searchQuery, true))
