/*
 * Backs the lock state with one private SharedPreferences file, reading and writing each property
 * straight through under its own key. Every write uses apply(), so it reaches disk asynchronously
 * while an immediate read already sees the new in-memory value. An absent key reads as null for
 * strings, 0 for the integers and false for the fingerprint flag.
 */
package com.zendetra.authy.models

import android.content.Context
import android.content.SharedPreferences

/**
 * LockStorage kept in the app's private preferences.
 */
class LockStorageAdapter(context: Context) : LockStorage {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        LOCK_PREFERENCES,
        Context.MODE_PRIVATE
    )

    /**
     * putString with a null value removes the key, so assigning null makes containsPin() false,
     * just as removePin() does.
     */
    override var pin: String?
        get() = preferences.getString(PIN, null)
        set(value) = preferences.edit().putString(PIN, value).apply()

    override fun containsPin(): Boolean = preferences.contains(PIN)

    override fun removePin() = preferences.edit().remove(PIN).apply()

    override var failedAttempts: Int
        get() = preferences.getInt(FAILED_ATTEMPTS, 0)
        set(value) = preferences.edit().putInt(FAILED_ATTEMPTS, value).apply()

    override var failedAttemptAt: Int
        get() = preferences.getInt(FAILED_ATTEMPT_AT, 0)
        set(value) = preferences.edit().putInt(FAILED_ATTEMPT_AT, value).apply()

    override var bannedUntil: Int
        get() = preferences.getInt(BANNED_UNTIL, 0)
        set(value) = preferences.edit().putInt(BANNED_UNTIL, value).apply()

    override val isFingerprintEnabled: Boolean
        get() = preferences.getBoolean(FINGERPRINT_ENABLED, false)

    override fun setFingerPrintEnabled(enabled: Boolean) =
        preferences.edit().putBoolean(FINGERPRINT_ENABLED, enabled).apply()

    override var lastUnlockMethod: String?
        get() = preferences.getString(LAST_UNLOCK_METHOD, null)
        set(value) = preferences.edit().putString(LAST_UNLOCK_METHOD, value).apply()

    /**
     * contains() is checked first so that a stored 0 reads back as 0 and a missing key as null;
     * getLong's default alone could not tell these apart.
     */
    override var lastUnlockDate: Long?
        get() = if (preferences.contains(LAST_UNLOCK_DATE)) preferences.getLong(LAST_UNLOCK_DATE, 0) else null
        set(value) = preferences.edit().run {
            if (value == null) remove(LAST_UNLOCK_DATE) else putLong(LAST_UNLOCK_DATE, value)
        }.apply()

    /**
     * Wipes every key in this file at once, including the PIN, the failure count and the ban time.
     */
    override fun clear() = preferences.edit().clear().apply()

    companion object {
        private const val LOCK_PREFERENCES = "com.zendetra.storage.lock_storage"
        private const val PIN = "pin"
        private const val FAILED_ATTEMPTS = "failed_attempts"
        private const val FAILED_ATTEMPT_AT = "failed_attempt_at"
        private const val BANNED_UNTIL = "banned_until"
        private const val FINGERPRINT_ENABLED = "fingerprint_enabled"
        private const val LAST_UNLOCK_METHOD = "last_unlock_method"
        private const val LAST_UNLOCK_DATE = "last_unlock_date"
    }
}
