package com.zendetra.authy.models.fingerprint

/**
 * Outcome carried by a FingerprintAuthenticationEvent; HELP comes with a help message.
 */
enum class FingerprintAuthenticationState {
    SUCCEEDED,
    FAILED,
    HELP,
    ERROR
}
