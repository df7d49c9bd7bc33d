/*
 * Marks a newly added app by serial id and sync and registration flags, with fixed six-digit
 * defaults.
 */
package com.zendetra.authy.apps.entity

data class AddedAuthyApp(
    override val serialId: Long,
    val sync: Boolean,
    val newRegistration: Boolean,
) : AuthyApp(
    id = "",
    name = "",
    seed = "",
    digits = 6,
    serialId = serialId,
    logoImage = null,
)
