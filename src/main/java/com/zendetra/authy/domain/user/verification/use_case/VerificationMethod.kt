/*
 * Verification channels, each with its expected pin length. PUSH has length zero, so it takes no
 * typed pin.
 */
package com.zendetra.authy.domain.user.verification.use_case

enum class VerificationMethod(val pinLength: Int) {
    PUSH(0),
    WHATS_APP(6),
    SMS(6),
    CALL(4),
}
