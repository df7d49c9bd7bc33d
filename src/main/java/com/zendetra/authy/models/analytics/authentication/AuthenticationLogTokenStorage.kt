package com.zendetra.authy.models.analytics.authentication

import android.content.Context

/**
 * Keeps the authentication log token in its own preferences file.
 */
class AuthenticationLogTokenStorage(context: Context) {

    private val preferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Null when no token was stored.
     */
    fun load(): AuthenticationLogToken? =
        preferences.getString(TOKEN_KEY, null)?.let { AuthenticationLogToken(it) }

    fun save(token: AuthenticationLogToken) {
        preferences.edit().putString(TOKEN_KEY, token.token).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "com.zendetra.authy.storage.authentication_log_token"
        const val TOKEN_KEY = "authentication_log_token"
    }
}
