/*
 * Wraps a stored authenticator token, taking its id, name, digits, local id and logo once at
 * construction.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.models.AuthenticatorToken
import java.util.Date

data class ExistingAuthenticatorApp(val token: AuthenticatorToken) : AuthenticatorApp(
    id = token.id,
    name = token.name,
    seed = "",
    digits = token.digits,
    localId = token.localId,
    logo = token.logo,
) {
    override val isMarkedForDeletion: Boolean
        get() = token.isMarkedForDeletion

    override val deletionDate: Date?
        get() = token.deletionDate

    /**
     * Read from the token on each access, as are both deletion fields, so it replaces the seed
     * passed to the base.
     */
    override val seed: String
        get() = token.encryptedSecret
}
