package com.zendetra.authy.models

/**
 * What the app lock keeps between runs: the PIN, failed attempts and the ban that follows them,
 * the fingerprint flag and the last unlock.
 */
interface LockStorage {
    /** Null when no PIN is set; setting null removes it. */
    var pin: String?
    fun containsPin(): Boolean
    fun removePin()

    var failedAttempts: Int
    /** Seconds, server-corrected time of the last failure. */
    var failedAttemptAt: Int
    /** Seconds, server-corrected time until which PIN entry is refused. */
    var bannedUntil: Int

    val isFingerprintEnabled: Boolean
    fun setFingerPrintEnabled(enabled: Boolean)

    /** An UnlockMethod name; null when never recorded. */
    var lastUnlockMethod: String?
    /** Seconds; null when never recorded. */
    var lastUnlockDate: Long?

    fun clear()
}
