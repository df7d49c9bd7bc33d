/*
 * Drives the app to show that unchecking the Report Authy apps flag on the feature flag test
 * screen removes the report item from an app token's menu on the accounts tab. reportOffered
 * reopens that tab each time and reads the visibility of report_token from the latest popup menu.
 * It is called once before the toggle and once after.
 */
package com.zendetra.authy.feature_flags.view

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPopupMenu

/** The feature flag test screen, reached from the account tab, changes what the app offers. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /** Whether the own-app token's menu on the accounts tab offers to report it. */
    private fun reportOffered(): Boolean {
        app.open(SettingsActivity.getIntent(context, SettingsActivity.TabToShow.externalAccount))
        // Waits with a limit of 20 for the menu view to exist before tapping it.
        app.waitUntil(20) { app.activity.findViewById<View>(R.id.menu) != null }
        app.click(R.id.menu)
        return ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.report_token).isVisible
    }

    @Test
    fun aFlagTurnedOffOnTheTestScreenHidesItsFeature() {
        app.register()
        // The server's app command adds an app named Acme for the registered user, giving the
        // accounts tab a token with a menu; launch then loads it.
        app.server.command("app " + app.server.command("users").substringBefore(' ') + " Acme")
        app.launch()
        assertTrue(reportOffered())

        app.open(SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo))
        // Ten taps on the authy id container are what reveal the feature flag button.
        repeat(10) { app.click(R.id.authyIdContainer) }
        assertTrue(app.view<View>(R.id.featureFlagButton).isShown)
        app.click(R.id.featureFlagButton)
        app.follow()
        assertEquals(FeatureFlagTestActivity::class.java, app.activity.javaClass)
        val flags = app.view<RecyclerView>(R.id.featureList)
        app.waitUntil { flags.childCount > 0 }
        // first throws if no child row has a checkbox with that text.
        val report = (0 until flags.childCount).map { flags.getChildAt(it).findViewById<CheckBox>(R.id.checkbox) }
            .first { it.text == "Report Authy apps" }
        assertTrue(report.isChecked)
        report.performClick()

        assertFalse(reportOffered())
    }
}
