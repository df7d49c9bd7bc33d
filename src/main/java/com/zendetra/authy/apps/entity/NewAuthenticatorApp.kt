/*
 * Describes an authenticator entry not yet stored: no id or local id, six digits, and the blue
 * authenticator issuer as its logo unless one is given.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.apps.config.authenticator_blue

data class NewAuthenticatorApp(
    override var name: String?,
    override val seed: String,
    override val digits: Int = 6,
    override var logo: String? = authenticator_blue.issuer,
    var originalName: String? = null,
    var originalIssuer: String? = null,
) : AuthenticatorApp(
    id = null,
    name = name,
    seed = seed,
    digits = digits,
    localId = null,
    logo = logo
)
