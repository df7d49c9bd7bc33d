/*
 * Keeps the older GCM push token and the newer FCM push token in one private preferences file.
 * needsToMigrateToFCM reports whether a GCM token is still stored, and clearPreferences wipes both
 * tokens.
 */
package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences

open class PushTokenStorage(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        PUSH_PREFERENCES,
        Context.MODE_PRIVATE
    )

    /**
     * Reads back an empty string, not null, when no GCM token has been stored.
     */
    val gcmToken: String?
        get() = preferences.getString(GCM_TOKEN, "")

    fun setGcmToken(gcmToken: String?) {
        preferences.edit().run {
            putString(GCM_TOKEN, gcmToken)
            apply()
        }
    }

    val fcmToken: String?
        get() = preferences.getString(FCM_TOKEN, "")

    fun setFcmToken(fcmToken: String?) {
        preferences.edit().run {
            putString(FCM_TOKEN, fcmToken)
            apply()
        }
    }

    /**
     * Gives true only when a non-empty GCM token is stored; a missing token reads as an empty
     * string and gives false.
     */
    fun needsToMigrateToFCM(): Boolean? {
        val gcmToken = gcmToken
        return if (gcmToken != null) gcmToken.length > 0 else null
    }

    /**
     * Removes every key in the file, including both tokens.
     */
    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val GCM_TOKEN = "com.zendetra.storage.gcm_storage.registration_id"
        private const val FCM_TOKEN = "fcm_token"
        private const val PUSH_PREFERENCES = "com.zendetra.storage.gcm_storage"
    }
}
