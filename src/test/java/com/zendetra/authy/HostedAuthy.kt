package com.zendetra.authy

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.JobIntentService
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.storage.KeyStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as Android starts it: the manifest's content providers (Firebase's, androidx.startup's)
 * are installed before Application.onCreate. Robolectric installs them only after it
 * (robolectric/robolectric#8461); installing them twice is harmless, both initialise once.
 * The process is named as Android names the default one, and the device is online on a validated
 * network (WorkManager runs work only in the default process and when its network constraint holds).
 * Each test's app starts as a new process would, without the singletons an earlier test's app made.
 */
class HostedAuthy : Authy() {
    override fun onCreate() {
        listOf(MasterApp::class.java to "instance", KeyStore::class.java to "instance", AppInitializer::class.java to "sInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")
            .forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        applicationInfo.processName = packageName
        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
