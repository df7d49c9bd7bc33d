/*
 * Drives MainActivity's registration screens through AppDriver in three tests. A new user picks a
 * country and registers by SMS, bad inputs are refused, and an existing user is approved from
 * another device. Each test first launches the intent that RegistrationRule gives once the
 * new-registration flag is on. Steps wait with waitUntil for views, dialogs or console text, and
 * confirm() answers the confirmation dialogs. Successful runs follow the started activity to
 * TokensActivity. userWithADevice creates the existing user through HTTP posts before the UI
 * starts.
 */
package com.zendetra.authy.presentation.user.registration

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zendetra.authy.AppDriver
import com.zendetra.authy.MainActivity
import com.zendetra.authy.R
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.feature_flags.repository.TestFeatureFlagProvider
import com.zendetra.authy.models.DefaultUserIdProvider
import com.zendetra.authy.models.routingRules.RegistrationRule
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment
import com.zendetra.authy.ui.VerificationPinView
import com.zendetra.authy.ui.dialogs.DefaultDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The registration screens of MainActivity, reached with the new_registration_android flag on. */
@RunWith(RobolectricTestRunner::class)
class NewRegistrationJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    @Test
    fun aNewUserPicksTheCountryAndRegistersBySms() {
        assertEquals(MainActivity::class.java, launchWithNewRegistration().javaClass)
        app.click(R.id.countryCodeInput)
        // The country selector dialog is a child of the navigation host fragment, so it is looked
        // up there and not in the activity's fragment manager.
        val navHost = (app.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // This is a lambda rather than a value, because the dialog may not exist yet and must be
        // found afresh on each call.
        val selector = { navHost.childFragmentManager.fragments.filterIsInstance<CountrySelectorDialogFragment>().firstOrNull() }
        // More than one row means the countries have loaded, so the later wait for exactly one row
        // shows that the search took effect.
        app.waitUntil { (selector()?.view?.findViewById<RecyclerView>(R.id.countryList)?.adapter?.itemCount ?: 0) > 1 }
        val list = selector()!!.requireView().findViewById<RecyclerView>(R.id.countryList)
        selector()!!.requireView().findViewById<EditText>(R.id.searchQuery).setText("Canada")
        app.waitUntil { list.adapter!!.itemCount == 1 }
        // Lays the list out at 1000 by 1000 px so that it creates view holders. Without a layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Picking Canada fills the country code with 1.
        app.waitUntil { app.view<EditText>(R.id.countryCodeInput).text.toString() == "1" }

        app.type(R.id.phoneNumberInput, "5551230000")
        app.click(R.id.submit)
        confirm()
        app.waitUntil { shown(R.id.emailInput) }
        app.type(R.id.emailInput, "new@example.com")
        app.click(R.id.createAccount)
        confirm()
        app.waitUntil { shown(R.id.receiveSms) }
        app.click(R.id.receiveSms)
        // Waiting for the console text means the code has been sent before lastPin reads it.
        app.waitUntil { shown(R.id.verificationPinView) && app.console.toString().contains("your code is") }
        app.enterPin(app.view(R.id.verificationPinView), app.lastPin())
        // A successful verification starts the next activity, and follow() then makes it
        // app.activity.
        app.waitUntil { shadowOf(app.activity).peekNextStartedActivity() != null }
        app.follow()
        assertEquals(TokensActivity::class.java, app.activity.javaClass)
    }

    @Test
    fun anEmptyOrShortNumberABadEmailAndAWrongPinAreRefused() {
        launchWithNewRegistration()
        app.type(R.id.countryCodeInput, "1")
        app.click(R.id.submit)
        // An empty number gets data_required, and "555" then gets invalid_phone_number.
        app.waitUntil { error(R.id.phoneNumberLayout) == context.getString(R.string.data_required) }
        app.type(R.id.phoneNumberInput, "555")
        app.click(R.id.submit)
        app.waitUntil { error(R.id.phoneNumberLayout) == context.getString(R.string.invalid_phone_number) }

        app.type(R.id.phoneNumberInput, "5554440000")
        app.click(R.id.submit)
        confirm()
        app.waitUntil { shown(R.id.emailInput) }
        app.type(R.id.emailInput, "not-an-email")
        app.click(R.id.createAccount)
        app.waitUntil { error(R.id.emailLayout) == context.getString(R.string.invalid_email) }
        // Not left loading: the address can be corrected and sent again.
        assertTrue(app.view<View>(R.id.createAccount).isEnabled)
        app.type(R.id.emailInput, "fixed@example.com")
        app.click(R.id.createAccount)
        confirm()
        app.waitUntil { shown(R.id.receiveSms) }
        app.click(R.id.receiveSms)
        app.waitUntil { shown(R.id.verificationPinView) && app.console.toString().contains("your code is") }
        // Adds one to each digit, with 9 wrapping to 0, so every digit differs from the sent PIN:
        // "1909" becomes "2010".
        val wrong = app.lastPin().map { if (it == '9') '0' else it + 1 }.joinToString("")
        val pinView = app.view<VerificationPinView>(R.id.verificationPinView)
        app.enterPin(pinView, wrong)
        app.waitUntil { pinView.errorTxt.isShown }
        assertEquals(context.getString(R.string.invalid_verification_pin), pinView.errorTxt.text.toString())
    }

    @Test
    fun anExistingUserIsApprovedFromTheirOtherDevice() {
        // The phone number already has a registered device, so the flow offers useExistingDevice.
        val userId = userWithADevice("5552220000")
        launchWithNewRegistration()
        app.type(R.id.countryCodeInput, "1")
        app.type(R.id.phoneNumberInput, "5552220000")
        app.click(R.id.submit)
        confirm()
        app.waitUntil { shown(R.id.useExistingDevice) }
        app.click(R.id.useExistingDevice)
        // Waits until the console shows the approve-push command for this user, then sends that
        // command to the server.
        app.waitUntil { app.console.toString().contains("approve-push $userId") }
        app.server.command("approve-push $userId")
        app.waitUntil(15) { shadowOf(app.activity).peekNextStartedActivity() != null }
        app.follow()
        assertEquals(TokensActivity::class.java, app.activity.javaClass)
    }

    /**
     * Opens the screen the routing of a fresh install gives with the flag on, as the feature flag
     * test screen turns it on. The remote flags are left out: offline, their fetch fails and the
     * routing falls back to the older registration screen.
     */
    private fun launchWithNewRegistration(): Activity {
        val testFlags = context.getSharedPreferences(TestFeatureFlagProvider.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val flags = FeatureFlagRepository(listOf(TestFeatureFlagProvider(testFlags, context)))
        // Sets the flag in the test provider's preferences, the only provider this repository is
        // given.
        flags.toggleFeature(FeatureFlag.NEW_REGISTRATION, true)
        val rule = RegistrationRule(context, DefaultUserIdProvider(context), flags)
        // Fails here if the rule would not route to the new registration, rather than later on a
        // missing view.
        assertTrue(rule.isValid)
        return app.open(rule.intent)
    }

    /**
     * False both when the view is absent and when it is hidden.
     */
    private fun shown(id: Int) = app.activity.findViewById<View>(id)?.isShown == true

    private fun error(id: Int) = app.view<TextInputLayout>(id).error?.toString()

    /** Answers yes in the confirmation dialog. */
    private fun confirm() {
        val fragments = (app.activity as FragmentActivity).supportFragmentManager
        // Finds the dialog by the tag DefaultDialog's class string, looking it up again on each
        // call until it appears.
        val yes = { fragments.findFragmentByTag(DefaultDialog::class.java.toString())?.view?.findViewById<View>(R.id.positiveButton) }
        app.waitUntil { yes()?.visibility == View.VISIBLE }
        yes()!!.performClick()
        // Runs what the click queued on the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A user registered on another device, as the stand-in's API makes one. */
    private fun userWithADevice(phone: String): String {
        // The new user's id is the digits after "authy_id" in the JSON reply.
        val userId = Regex("\"authy_id\":\\s*(\\d+)").find(post("/json/users/new", "email=old@example.com&cellphone=$phone&country_code=1"))!!.groupValues[1]
        post("/json/users/$userId/devices/registration/start", "signature=other&via=sms")
        post("/json/users/$userId/devices/registration/complete", "uuid=other-device&pin=${app.lastPin()}")
        return userId
    }

    private fun post(path: String, form: String): String {
        val connection = URL(app.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Reading the input stream sends the request and returns the reply. An error status makes
        // getInputStream throw IOException.
        return connection.inputStream.bufferedReader().readText()
    }
}
