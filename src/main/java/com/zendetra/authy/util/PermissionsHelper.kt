package com.zendetra.authy.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Runtime permissions of the scan screens, through EasyPermissions.
 */
class PermissionsHelper {

    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        EasyPermissions.hasPermissions(context, *permissions)

    fun requestPermissions(
        activity: Activity,
        rationale: String,
        requestCode: Int,
        vararg permissions: String
    ) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, *permissions)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        receiver: Any
    ) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)
    }

    fun somePermissionPermanentlyDenied(activity: AppCompatActivity, perms: List<String>): Boolean =
        EasyPermissions.somePermissionPermanentlyDenied(activity, perms)

    /**
     * Sends the user to the app's system settings, the only place a permanently denied
     * permission can be granted again.
     */
    fun showCameraPermissionDeniedDialog(activity: Activity) {
        AppSettingsDialog.Builder(activity).build().show()
    }
}
