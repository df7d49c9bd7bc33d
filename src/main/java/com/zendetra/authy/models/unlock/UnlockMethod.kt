package com.zendetra.authy.models.unlock

/**
 * How the app was last unlocked. The lower-case names are stored and reported as they are.
 */
enum class UnlockMethod {
    none,
    pin,
    fingerprint,
    unknown
}
