/*
 * Checks where the launcher sends a user whose stored data version is older than the build. A
 * lifecycle callback records the simple name of each activity created after it is added, so each
 * test can compare the whole chain of screens. The upgrade screen either succeeds and goes on to
 * the tokens, or fails and shows a dialog. That dialog offers only Retry for the first two
 * failures and Continue from the third.
 */
package com.zendetra.authy.activities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zendetra.authy.AppDriver
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.storage.AppSettingsStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The launcher's routing when an older version left the local data. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /** The names of the screens opened from now on. */
    private fun recordOpened(): List<String> {
        // The list is returned while it is still filled: each activity created later adds its name
        // when onActivityCreated runs.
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
        return opened
    }

    @Test
    fun anOlderStoredVersionIsUpgradedBeforeTheTokens() {
        app.register()
        // The data was last brought up to date by version 30.
        AppSettingsStorage(context).appVersion = 30
        val opened = recordOpened()
        app.launch()
        // The upgrade screen runs once and then sends the user back to the launcher, which this
        // time opens the tokens.
        assertEquals(listOf("InitializationActivity", "UpdateRequiredActivity", "InitializationActivity", "TokensActivity"), opened)
        // A successful upgrade stores the version code of the current build.
        assertEquals(BuildConfig.VERSION_CODE, AppSettingsStorage(context).appVersion)
    }

    @Test
    fun aFailingUpgradeOffersRetryAndFromTheThirdTryContinue() {
        // No user is registered here; only the stored version and the broken key below decide the
        // route.
        AppSettingsStorage(context).appVersion = 30
        // An older version left the basic storage key as a number, not as text.
        context.getSharedPreferences("com.zendetra.commonandroid.secret_key", Context.MODE_PRIVATE).edit().putInt("basic", 0).commit()
        var dialog: AlertDialog? = null
        // Waits for a shown dialog that is not the one from the try before, then keeps it for the
        // next call; the first call compares against null.
        val failed = {
            val last = dialog
            app.waitUntil { ShadowDialog.getLatestDialog().let { it !== last && it?.isShowing == true } }
            (ShadowDialog.getLatestDialog() as AlertDialog).also { dialog = it }
        }
        val opened = recordOpened()
        app.launch()
        repeat(2) {
            val retryOnly = failed()
            // For the first two failures the negative (Continue) button is hidden, so Retry is the
            // only choice.
            assertEquals(View.GONE, retryOnly.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
            // Retry opens the upgrade screen again, so each pass adds one more
            // UpdateRequiredActivity to the list.
            retryOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.follow()
        }
        // The third try offers Continue: the current version is stored and the launcher opens again.
        failed().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.follow()
        // Five screens in all: the launcher, three tries of the upgrade screen, then the launcher
        // again once Continue is pressed.
        assertEquals(listOf("InitializationActivity") + List(3) { "UpdateRequiredActivity" } + "InitializationActivity", opened)
        // Continue stores the current version, even though the upgrade never succeeded.
        assertEquals(BuildConfig.VERSION_CODE, AppSettingsStorage(context).appVersion)
    }
}
