/*
 * Outcome of fingerprint authentication: a state plus a help message that defaults to empty.
 */
package com.zendetra.authy.models.fingerprint

data class FingerprintAuthenticationEvent(
    val state: FingerprintAuthenticationState,
    val helpMessage: String = ""
)
