package com.zendetra.authy.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zendetra.authy.AppDriver
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.storage.AppSettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher's routing of a registered user whose local data an older version left. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    @Test
    fun anOlderStoredVersionIsUpgradedBeforeTheTokens() {
        app.register()
        // The data was last brought up to date by version 30.
        AppSettingsStorage(context).appVersion = 30
        val opened = mutableListOf<String>()
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity.javaClass.simpleName }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        app.launch()
        assertEquals(listOf("InitializationActivity", "UpdateRequiredActivity", "InitializationActivity", "TokensActivity"), opened)
        assertEquals(BuildConfig.VERSION_CODE, AppSettingsStorage(context).appVersion)
    }
}
