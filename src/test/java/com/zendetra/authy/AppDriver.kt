package com.zendetra.authy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import apistub.ApiStub
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.api.ApiContainer
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.storage.KeyStore
import com.zendetra.authy.ui.VerificationPinView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Drives the app as a user does, under Robolectric, against the API stand-in on a free local
 * port: opens screens, types, taps, and follows the screens the app starts. What the stand-in
 * sends (codes by SMS or call) is read from its console.
 */
class AppDriver {

    val console = ByteArrayOutputStream()
    val server = ApiStub(PrintStream(console, true))
    lateinit var activity: Activity
    private val opened = mutableListOf<ActivityController<out Activity>>()

    fun start(): AppDriver {
        newProcess()
        server.start(0)
        System.setProperty("authy.api.url", server.baseUrl())
        return this
    }

    /** Each test runs the app as a new process would: its process-wide singletons empty. */
    fun newProcess() = listOf(MasterApp::class.java, ApiContainer::class.java, KeyStore::class.java)
        .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }

    /** The screens are torn down, so none outlives its test (AppCompat recreates all on a night-mode change). */
    fun stop() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        System.clearProperty("authy.api.url")
    }

    /** The last code the stand-in sent by SMS or call. */
    fun lastPin(): String = Regex("your code is (\\d+)").findAll(console.toString()).last().groupValues[1]

    /** Opens the launcher and the screens it leads to; returns the screen the app lands on. */
    fun launch(): Activity = open(InitializationActivity.getIntent(RuntimeEnvironment.getApplication()))

    fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        activity = Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
        follow()
        return activity
    }

    /**
     * Runs the main looper while the app works in the background; when the screen starts another,
     * that one opens in turn. Stops when nothing new starts for a while.
     */
    fun follow(seconds: Int = 6) {
        var idle = 0
        while (idle < seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && next.component != null) {
                open(next)
                return
            }
            Thread.sleep(100)
            idle++
        }
    }

    /** Runs the main looper until the condition holds, failing after the given seconds. */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        for (i in 0 until seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        assertTrue("condition not met in $seconds s on ${activity.javaClass.simpleName}", condition())
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun enterPin(pinView: VerificationPinView, pin: String) {
        pin.forEachIndexed { i, digit -> pinView.editTextList[i].setText(digit.toString()) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A new user registers on the registration screen a fresh install opens (by SMS) and lands on
     * the tokens screen.
     */
    fun shows(id: Int) = activity.findViewById<View>(id)?.isShown == true

    /**
     * The first account asks for the backup password; an issuer the server doesn't know asks for a
     * logo (a generic one is taken); then the name screen (with the name given, if any) saves the account.
     */
    fun setPasswordAndSave(name: String? = null) {
        follow(3)
        waitUntil { shows(R.id.backup_password) }
        type(R.id.backup_password, "backup-secret")
        type(R.id.backup_password_confirmation, "backup-secret")
        click(R.id.backup_password_save)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        follow(3)
        waitUntil { shows(R.id.saveApp) || shows(R.id.continueButton) }
        if (shows(R.id.continueButton)) {
            click(R.id.genericLogoContainer)
            click(R.id.continueButton)
            waitUntil { shows(R.id.saveApp) }
        }
        name?.let { type(R.id.nicknameText, it) }
        click(R.id.saveApp)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing }
        follow(3)
    }

    fun register(countryCode: String = "1", phone: String = "5551234567", email: String = "user@example.com"): Activity {
        launch()
        type(R.id.countryCode, countryCode)
        type(R.id.phoneNumber, phone)
        click(R.id.next)
        waitUntil { view<View>(R.id.email).isShown }
        type(R.id.email, email)
        click(R.id.next)
        waitUntil { view<View>(R.id.viaSms).isShown }
        click(R.id.viaSms)
        waitUntil { view<View>(R.id.registrationPinView).isShown && console.toString().contains("your code is") }
        enterPin(view(R.id.registrationPinView), lastPin())
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        follow()
        return activity
    }
}
