package com.zendetra.authy

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.zendetra.authy.models.MasterApp

/**
 * The app as Android starts it: in a new process, without the singletons an earlier test's app
 * left in this JVM (the registration, WorkManager and its start), named as Android names it, and with the manifest's content
 * providers (Firebase's, androidx.startup's) installed before Application.onCreate. Robolectric
 * installs them only after it (robolectric/robolectric#8461); installing them twice is harmless,
 * both initialise once.
 */
class HostedAuthy : Authy() {
    override fun onCreate() {
        listOf(MasterApp::class.java to "instance", AppInitializer::class.java to "sInstance",
            WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // Android names the process after the package; WorkManager runs work only in that one.
        applicationInfo.processName = applicationInfo.processName ?: packageName
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
