/*
 * Drives the app from a fresh install through the phone, email and SMS registration screens with
 * the AppDriver, which holds the running app, the stub server and its console. One test checks
 * that a finished registration lands on the tokens screen and stays there on relaunch. The other
 * checks that a wrong PIN shows an error and keeps registration open.
 */
package com.zendetra.authy.activities.registration

import android.view.View
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.ui.VerificationPinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A fresh install, through the app's own wiring, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationJourneyTest {

    /**
     * Started for each test instance and stopped in tearDown, so every test begins from a fresh
     * install.
     */
    private val app = AppDriver().start()

    @After
    fun tearDown() = app.stop()

    @Test
    fun aNewUserRegistersBySmsAndLandsOnTheTokens() {
        app.register()
        assertEquals(TokensActivity::class.java, app.activity.javaClass)
        // The next start goes straight to the tokens.
        assertEquals(TokensActivity::class.java, app.launch().javaClass)
    }

    @Test
    fun aWrongPinIsRefusedAndTheScreenStays() {
        app.launch()
        app.type(R.id.countryCode, "1")
        app.type(R.id.phoneNumber, "5557654321")
        app.click(R.id.next)
        app.waitUntil { app.view<View>(R.id.email).isShown }
        app.type(R.id.email, "other@example.com")
        app.click(R.id.next)
        app.waitUntil { app.view<View>(R.id.viaSms).isShown }
        app.click(R.id.viaSms)
        // Waits for both the PIN view and the SMS line on the console, because lastPin reads the
        // code from that line.
        app.waitUntil { app.view<View>(R.id.registrationPinView).isShown && app.console.toString().contains("your code is") }
        // Shifts each digit of the sent PIN up by one and wraps 9 to 0, so every digit differs:
        // "1939" becomes "2040".
        val wrong = app.lastPin().map { if (it == '9') '0' else it + 1 }.joinToString("")
        app.enterPin(app.view(R.id.registrationPinView), wrong)
        val pinView = app.view<VerificationPinView>(R.id.registrationPinView)
        app.waitUntil { pinView.errorTxt.isShown }
        assertEquals(RegistrationActivity::class.java, app.activity.javaClass)
    }
}
