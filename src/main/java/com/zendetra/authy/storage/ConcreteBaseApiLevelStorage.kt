/*
 * Records the Android API level the app first ran on and reads it back, so other code can compare
 * it with the level the device runs now.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences
import android.os.Build

class ConcreteBaseApiLevelStorage(private val sharedPreferences: SharedPreferences) : BaseApiLevelStorage {

    override fun getBaseApiLevel(): Int {
        return sharedPreferences.getInt(BASE_API_LEVEL_KEY, -1)
    }

    override fun storeBaseApiLevel() {
        // Writes only once, because -1 means nothing is stored yet; after an OS upgrade the first
        // recorded level is kept, not overwritten.
        if (getBaseApiLevel() == -1) {
            sharedPreferences.edit()
                .putInt(BASE_API_LEVEL_KEY, Build.VERSION.SDK_INT).apply()
        }
    }

    companion object {
        const val BASE_API_LEVEL_PREFS = "com.zendetra.authy.storage.base_api_level"
        const val BASE_API_LEVEL_KEY = "com.zendetra.authy.base_android_api_level"
    }
}
