/*
 * Reports whether a package is installed by asking for its info. A NameNotFoundException is
 * treated as not installed.
 */
package com.zendetra.authy.extensions

import android.content.pm.PackageManager

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
