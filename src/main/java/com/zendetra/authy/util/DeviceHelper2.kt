/*
 * Builds a device identifier by prefixing the Settings.Secure ANDROID_ID with a fixed tag; a null
 * setting is appended as the text null.
 */
package com.zendetra.authy.util

import android.content.Context
import android.provider.Settings
import javax.inject.Inject

class DeviceHelper2 @Inject constructor(private val context: Context) {

    fun getDeviceUuid(): String {
        val hashedDeviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return "quest::" + hashedDeviceId
    }
}
