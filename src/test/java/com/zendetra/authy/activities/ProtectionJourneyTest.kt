/*
 * Drives the lock features of a registered user end to end: the protection PIN is set and changed,
 * the lock screen refuses wrong PINs and then bans, the app locks again once the lock time passes,
 * and fingerprint unlock is turned on and used. Each test registers through the AppDriver, opens
 * the settings through the menu and then steps the screens with follow, click and PIN entry. The
 * main looper's clock is advanced by hand, so waits such as the lock time cost no real time.
 */
package com.zendetra.authy.activities

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.zendetra.authy.AppDriver
import com.zendetra.authy.BuildConfig
import com.zendetra.authy.R
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.ui.InputPinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The protection PIN, the lock screen and fingerprint unlock, each from a registered user on the
 * tokens screen, through the app's own wiring against the API stand-in. The fingerprint sensor is
 * a device: Robolectric's biometric shadows give its answer.
 */
@RunWith(RobolectricTestRunner::class)
class ProtectionJourneyTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own driver here and
     * tearDown stops it.
     */
    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /**
     * Moves the main looper's clock forward by whole seconds and runs whatever falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun enter(pin: String) {
        // Typing goes to the hidden field inside the PIN view; the whole PIN is set in one step.
        app.view<InputPinView>(R.id.pin).findViewById<EditText>(R.id.pinHidden).setText(pin)
        // Gives the looper 300 ms of its clock, so work posted in answer to the text change runs
        // before the next entry or check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The device's sensor, with a fingerprint enrolled. */
    private fun enrolFingerprint() =
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).run {
            // Must run before the settings screen opens, so the app finds a sensor that can
            // authenticate with a strong biometric.
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }

    /** Sets the PIN from the account tab (no PIN yet: the PIN screen, then the PIN settings). */
    private fun setPinFromTheSettings(pin: String) {
        // From a registered user on the tokens screen: the menu opens the settings, the protection
        // row opens the PIN screen, two equal entries set the PIN, and follow lands on the PIN
        // settings.
        shadowOf(app.activity).clickMenuItem(R.id.action_settings)
        app.follow()
        app.click(R.id.protectionPinContainer)
        app.follow()
        enter(pin)
        enter(pin)
        app.follow()
    }

    /** Opens the tokens screen again after the lock time, as the user coming back would. */
    private fun comeBackAfterTheLockTime(): Activity {
        // LOCK_TIME is read as seconds here; one second more puts the clock just past the lock
        // time before the tokens screen is opened again.
        idle(BuildConfig.LOCK_TIME + 1L)
        return app.open(TokensActivity.getIntent(context, false))
    }

    @Test
    fun aPinIsSetAMismatchIsRefusedAndThePinIsChanged() {
        app.register()
        shadowOf(app.activity).clickMenuItem(R.id.action_settings)
        app.follow()
        app.click(R.id.protectionPinContainer)
        app.follow()
        // With no PIN set yet, the protection row opens ChangePinActivity and not the PIN
        // settings.
        assertEquals(ChangePinActivity::class.java, app.activity.javaClass)
        enter("1234")
        // A second entry that differs from the first is refused with a toast, and the screen asks
        // for the new PIN again.
        enter("4321")
        assertEquals(context.getString(R.string.change_pin_validation_pins_did_not_match), ShadowToast.getTextOfLatestToast())
        enter("1234")
        enter("1234")
        app.follow()
        assertEquals(ProtectionPinConfigActivity::class.java, app.activity.javaClass)
        assertTrue(app.view<SwitchCompat>(R.id.toggleProtectionPin).isChecked)

        // Changing the PIN takes three entries: the current PIN, then the new one twice.
        app.click(R.id.changePinButton)
        app.follow()
        enter("1234")
        enter("5678")
        enter("5678")
        assertTrue(app.activity.isFinishing)
        // The screen finishes, and its lock manager now accepts 5678.
        assertTrue((app.activity as ChangePinActivity).lockManager.verifyPin("5678"))
    }

    @Test
    fun theLockScreenAsksForThePinAndBansAfterWrongOnes() {
        app.register()
        setPinFromTheSettings("1234")
        assertEquals(PinActivity::class.java, comeBackAfterTheLockTime().javaClass)

        // One wrong PIN shows the mismatch error in the PIN view.
        enter("0000")
        assertEquals(context.getString(R.string.unlock_app_msg_pin_did_not_match), app.view<InputPinView>(R.id.pin).errorTxt.text.toString())
        // Three more wrong entries make four wrong tries, so the correct PIN that follows is
        // refused and the screen stays open.
        repeat(3) { enter("0000") }
        enter("1234")
        assertFalse(app.activity.isFinishing)
        // The ban message names the 4 tries and the seconds left; either 30 or 29 is accepted,
        // because the countdown may already have ticked once.
        val banned = listOf("30", "29").map { context.getString(R.string.unlock_app_msg_too_many_tries, 4, context.getString(R.string.seconds, it)) }
        assertTrue(app.view<InputPinView>(R.id.pin).errorTxt.text.toString() in banned)
    }

    @Test
    fun theAppLocksAgainAfterTheLockTimeAndBlocksScreenshots() {
        app.register()
        setPinFromTheSettings("1234")
        val tokens = app.open(TokensActivity.getIntent(context, false))
        assertEquals(TokensActivity::class.java, tokens.javaClass)
        // FLAG_SECURE is one bit of the window flags; when it is set, screenshots of the tokens
        // screen are blocked.
        assertTrue(tokens.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        assertEquals(PinActivity::class.java, comeBackAfterTheLockTime().javaClass)
        enter("1234")
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun turningProtectionOffNeedsThePinAndFingerprintIsTurnedOn() {
        // The sensor is enrolled before registration, so the PIN settings show the fingerprint
        // row.
        enrolFingerprint()
        app.register()
        setPinFromTheSettings("1234")
        val config = app.activity
        assertEquals(View.VISIBLE, app.view<View>(R.id.fingerPrintConfigContainer).visibility)

        // Turning fingerprint on first asks for the PIN; the biometric prompt comes after that.
        app.click(R.id.toggleFingerprint)
        confirmPinFor(config)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(config.findViewById<SwitchCompat>(R.id.toggleFingerprint).isChecked)

        // Turning protection off also asks for the PIN; once it is confirmed, the lock manager is
        // no longer configured.
        config.findViewById<View>(R.id.toggleProtectionPin).performClick()
        confirmPinFor(config)
        assertFalse((app.activity as PinActivity).lockManager.isConfigured)
    }

    /** The PIN screen the settings start for a result: the PIN is entered, the result goes back. */
    private fun confirmPinFor(caller: Activity) {
        // The request is only peeked and not removed, so the same intent can be handed back with
        // the result.
        val request: Intent = shadowOf(caller).peekNextStartedActivityForResult().intent
        app.follow()
        assertEquals(PinActivity::class.java, app.activity.javaClass)
        enter("1234")
        // Returns the PIN screen's result code to the settings screen, as onActivityResult would,
        // with no data.
        shadowOf(caller).receiveResult(request, shadowOf(app.activity).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFingerprintUnlocksTheApp() {
        enrolFingerprint()
        app.register()
        setPinFromTheSettings("1234")
        val config = app.activity
        app.click(R.id.toggleFingerprint)
        confirmPinFor(config)
        // This answers the prompt that turns fingerprint on; the second answer below unlocks the
        // lock screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        val lock = comeBackAfterTheLockTime()
        assertEquals(PinActivity::class.java, lock.javaClass)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(lock.isFinishing)
        // After a fingerprint unlock the lock manager no longer asks for a token.
        assertFalse((lock as PinActivity).lockManager.mustAskToken())
    }
}
