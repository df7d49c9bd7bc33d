/*
 * Stores and returns decoded logo bitmaps in an in-memory LruCache, keyed by the logo name
 * followed by the asset type's value.
 */
package com.zendetra.authy.apps.config.loader.cache

import android.graphics.Bitmap
import android.util.LruCache
import com.zendetra.authy.apps.config.entity.AssetType
import javax.inject.Inject

/**
 * By default LruCache counts each entry as one, so adding a 61st distinct key evicts the least
 * recently used bitmap.
 */
private const val logoCacheCapacity = 60

/**
 * Keeps the last decoded logos in memory, one per logo and asset type.
 */
class LogoCache @Inject constructor() {

    private val bitmaps = LruCache<String, Bitmap>(logoCacheCapacity)

    fun getBitmap(logo: String, assetType: AssetType): Bitmap? = bitmaps.get(key(logo, assetType))

    fun putBitmap(logo: String, assetType: AssetType, bitmap: Bitmap) {
        bitmaps.put(key(logo, assetType), bitmap)
    }

    private fun key(logo: String, assetType: AssetType) = "$logo${assetType.value}"
}
