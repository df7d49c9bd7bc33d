/*
 * Checks that analytics events reach the server during a launcher session: the session start and
 * the self-test result on setup, and the session end once the screen is paused and stopped.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import com.zendetra.authy.AppDriver
import com.zendetra.authy.activities.InitializationActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's analytics reach the stand-in through the Kinesis recorder, as a session runs. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJourneyTest {

    private val app = AppDriver().start()

    @After
    fun tearDown() {
        app.stop()
        // The sink property is cleared, so it does not carry over into later tests in the same
        // JVM.
        System.clearProperty("kinesis.sink")
    }

    private fun sent(event: String) = app.server.command("analytics").contains("\"event\":\"$event\"")

    @Test
    fun aSessionIsReportedWithItsWireNamesAndTheSelfTestResult() {
        // Must be set before the activity is built, so its events go to the server's endpoint.
        System.setProperty("kinesis.sink", app.server.baseUrl() + "/kinesis")
        val screen = Robolectric.buildActivity(InitializationActivity::class.java,
            InitializationActivity.getIntent(RuntimeEnvironment.getApplication())).setup()
        app.activity = screen.get()
        app.waitUntil(20) { sent("app_session_initialized") && sent("security_test_executed") }
        screen.pause().stop()
        app.waitUntil(20) { sent("app_session_finished") }
    }
}
