/*
 * Wraps DeviceHelper's analytics device info lookup in an open, overridable class that holds the
 * context.
 */
package com.zendetra.authy.util

import android.content.Context
import com.zendetra.authy.models.analytics.DeviceInfo

open class DeviceInfoProvider(private val context: Context) {
    open fun getDeviceInfo(): DeviceInfo = DeviceHelper.getAnalyticsDeviceInfo(context)

}
