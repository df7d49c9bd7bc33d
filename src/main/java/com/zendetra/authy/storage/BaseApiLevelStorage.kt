package com.zendetra.authy.storage

/**
 * The Android API level the encrypted storage was first written on, -1 when unknown.
 */
interface BaseApiLevelStorage {
    fun getBaseApiLevel(): Int

    fun storeBaseApiLevel()
}
