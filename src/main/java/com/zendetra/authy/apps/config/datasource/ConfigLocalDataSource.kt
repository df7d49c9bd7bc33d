/*
 * Stores app configs as Gson JSON strings in one of two SharedPreferences stores, a main one and a
 * cache, chosen by the useCacheStorage flag on each call. Entries are saved under the issuer's
 * logo name and read back by the logo argument, so callers must pass that same name.
 */
package com.zendetra.authy.apps.config.datasource

import android.content.SharedPreferences
import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import com.google.gson.Gson

class ConfigLocalDataSource(private val preferences: SharedPreferences, private val cachePreferences: SharedPreferences, private val gson: Gson) {

    private fun getPreferences(useCacheStorage: Boolean): SharedPreferences {
        return if (useCacheStorage) cachePreferences else preferences
    }

    fun getConfig(logo: String, useCacheStorage: Boolean): AppConfig? {
        // Checking contains first keeps absent keys away from Gson, and a stored entry that fails
        // to parse still yields null.
        return if (hasConfig(logo, useCacheStorage)) loadFromPreferences(logo, useCacheStorage) else null
    }

    fun deleteCache() {
        cachePreferences.edit().clear().apply()
    }

    fun migrateFromCache(logo: String) {
        // Copies the cached entry into the main store, and the cache keeps its copy until
        // deleteCache runs.
        getConfig(logo, true)?.also { config -> saveConfig(config, false) }
    }

    fun saveConfig(config: Config, useCacheStorage: Boolean) {
        getPreferences(useCacheStorage)
            .edit()
            .putString(config.issuer.getLogoName(), getJsonFromConfig(config))
            .apply()
    }

    private fun hasConfig(logo: String, useCacheStorage: Boolean) = getPreferences(useCacheStorage).contains(logo)

    private fun getJsonFromConfig(config: Config): String = gson.toJson(config)

    private fun loadFromPreferences(logo: String, useCacheStorage: Boolean): AppConfig? {
        return try {
            gson.fromJson(getPreferences(useCacheStorage).getString(logo, null), AppConfig::class.java)
        } catch (exception: Exception) {
            Log.logException(exception)
            null
        }
    }
}
