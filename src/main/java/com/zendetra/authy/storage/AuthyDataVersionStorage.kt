/*
 * Stores one integer version number for each named data store in shared preferences, under a key
 * made of a common prefix, a hyphen and the store name.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

class AuthyDataVersionStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * Returns -1 when no version has been saved for this name; for example, the name tokens reads
     * the key AUTHY_DATA_VERSION-tokens.
     */
    fun getAuthyDataStorageVersion(name: String) =
        sharedPreferences.getInt("$AUTHY_DATA_VERSION-$name", -1)

    fun setAuthyDataStorageVersion(name: String, value: Int) {
        sharedPreferences.edit().putInt("$AUTHY_DATA_VERSION-$name", value).apply()
    }

    companion object {
        const val AUTHY_DATA_PREFS = "com.zendetra.authy.authy_data_version"
        const val AUTHY_DATA_VERSION =
            "com.zendetra.authy.base_authy_data_storage_version"
    }
}
