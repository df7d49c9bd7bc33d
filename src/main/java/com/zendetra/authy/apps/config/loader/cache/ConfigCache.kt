/*
 * Keeps configs in an in-memory least-recently-used map keyed by logo, so repeat lookups skip
 * reloading.
 */
package com.zendetra.authy.apps.config.loader.cache

import android.util.LruCache
import com.zendetra.authy.apps.config.entity.Config
import javax.inject.Inject

/**
 * Caches config items in memory, keyed by logo.
 */
class ConfigCache @Inject constructor() {

    /**
     * Holds at most 50 entries, evicting the least recently used one when a new entry would exceed
     * that.
     */
    private val memoryCache: LruCache<String, Config> = LruCache(50)

    fun getConfig(logo: String): Config? = memoryCache[logo]

    fun putConfig(logo: String, config: Config) {
        memoryCache.put(logo, config)
    }
}
