/*
 * Base for authenticator entries whose id, local id and logo may be null; deletion state defaults
 * to not marked, with no date.
 */
package com.zendetra.authy.apps.entity

import java.util.Date

sealed class AuthenticatorApp(
    override val id: String?,
    override var name: String?,
    override val seed: String,
    override val digits: Int,
    open val localId: String?,
    open var logo: String?,
) : App {
    open val isMarkedForDeletion = false
    open val deletionDate: Date? = null
}
