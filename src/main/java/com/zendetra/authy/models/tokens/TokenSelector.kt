/*
 * Stores one selection in shared preferences, either a token id or a factor sid. Saving one
 * removes the other, so after any save through this class at most one getter returns non-null.
 */
package com.zendetra.authy.models.tokens

import android.content.SharedPreferences

class TokenSelector(private val prefs: SharedPreferences) {

    fun getSavedTokenId(): String? = prefs.getString(KEY_TOKEN_ID, null)

    fun getSavedFactorId(): String? = prefs.getString(KEY_FACTOR_SID, null)

    fun saveSelectedFactor(factorSid: String) {
        prefs.edit()
            .putString(KEY_FACTOR_SID, factorSid)
            .remove(KEY_TOKEN_ID)
            .apply()
    }

    fun saveSelectedToken(tokenId: String) {
        prefs.edit()
            .putString(KEY_TOKEN_ID, tokenId)
            .remove(KEY_FACTOR_SID)
            .apply()
    }

    private companion object {
        const val KEY_TOKEN_ID = "token_id"
        const val KEY_FACTOR_SID = "factor_sid"
    }
}
