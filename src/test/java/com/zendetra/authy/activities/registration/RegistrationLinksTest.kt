/*
 * Checks the deep links taken by the two filter activities, each built as an explicit VIEW intent.
 * The SMS link test first walks the registration screens up to the SMS step, so the link has a
 * pending registration to finish. The token link tests register fully, then run the filter
 * activity and check only which screen it would start, without running that screen.
 */
package com.zendetra.authy.activities.registration

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.IntentProcessor
import com.zendetra.authy.scan.view.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The links the app opens: the SMS registration link and the links to an account or the app. */
@RunWith(RobolectricTestRunner::class)
class RegistrationLinksTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theSmsLinkCompletesTheRegistrationStartedOnTheScreen() {
        app.launch()
        app.type(R.id.countryCode, "1")
        app.type(R.id.phoneNumber, "5553330000")
        app.click(R.id.next)
        app.waitUntil { app.view<View>(R.id.email).isShown }
        app.type(R.id.email, "link@example.com")
        app.click(R.id.next)
        app.waitUntil { app.view<View>(R.id.viaSms).isShown }
        app.click(R.id.viaSms)
        // The link is opened only after the SMS line appears, because it embeds the PIN read from
        // the console.
        app.waitUntil { app.console.toString().contains("your code is") }

        // The path carries the same phone number typed above, followed by the PIN that was sent.
        app.open(link(PinRegistrationFilterActivity::class.java, "oneidentity://register/5553330000/${app.lastPin()}"))

        assertEquals(TokensActivity::class.java, app.activity.javaClass)
    }

    @Test
    fun anOtpauthLinkAddsAnAccountAndOthersOpenTheTokens() {
        app.register()

        // An otpauth link goes to the scan screen with its URI kept as data. A oneidentity open
        // link goes to the tokens screen with the name as an extra.
        val otpauth = opened(link(OpenTokenFilterActivity::class.java, "otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example"))
        assertEquals(ScanActivity::class.java.name, otpauth.component!!.className)
        assertEquals("otpauth", otpauth.data!!.scheme)

        val tokens = opened(link(OpenTokenFilterActivity::class.java, "oneidentity://open/Example"))
        assertEquals(TokensActivity::class.java.name, tokens.component!!.className)
        assertEquals("showToken", tokens.action)
        assertEquals("Example", tokens.getStringExtra(IntentProcessor.EXTRA_NAME_OR_ACCOUNT_TYPE))
    }

    /**
     * Sets the target class directly, so the intent reaches the given filter activity without
     * intent resolution.
     */
    private fun link(activity: Class<*>, uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(context, activity)

    /** The screen the link leads to. */
    private fun opened(intent: Intent): Intent {
        // Runs the filter activity through its full setup and returns the intent it started next.
        // The !! calls in the test require that intent to name a component, and for otpauth to
        // carry data.
        val activity = Robolectric.buildActivity(OpenTokenFilterActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }
}
