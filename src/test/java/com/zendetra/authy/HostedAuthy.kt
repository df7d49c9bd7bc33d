package com.zendetra.authy

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.zendetra.authy.models.MasterApp

/**
 * The app as Android starts it: the manifest's content providers (Firebase's, androidx.startup's)
 * are installed before Application.onCreate. Robolectric installs them only after it
 * (robolectric/robolectric#8461); installing them twice is harmless, both initialise once.
 */
class HostedAuthy : Authy() {
    override fun onCreate() {
        // A fresh process: no master app of an earlier test's install.
        MasterApp::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
