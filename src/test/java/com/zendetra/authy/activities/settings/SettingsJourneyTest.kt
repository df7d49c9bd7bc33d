/*
 * Exercises the settings screens for a registered user: the tab titles and account info, dark
 * mode, email and phone changes, a token report and the devices tab. Each test drives the UI
 * through the AppDriver. It produces server-side events with app.server.command, which returns a
 * text listing the tests parse, or with call, which reaches the stub over HTTP as a second phone
 * would. openSettings needs a screen with the settings menu item to be current, and frame must
 * pass before list rows are read.
 */
package com.zendetra.authy.activities.settings

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.WebViewActivity
import com.zendetra.authy.report_token.entity.ReportReason
import com.zendetra.authy.report_token.view.ReportTokenActivity
import com.zendetra.authy.services.FirebasePushNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The settings screens, each from a registered user on the tokens screen, through the app's own
 * wiring against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /**
     * The first space-separated word of the server's users listing, read again on every access and
     * taken as the registered user's id.
     */
    private val authyId get() = app.server.command("users").substringBefore(" ")

    /**
     * Clicks the settings menu item of the current activity and follows to the screen it starts.
     * It then moves the pager to the given tab and idles the main looper so the tab is set up
     * before its views are looked up. By the titles checked below, tab 2 is the devices tab.
     */
    private fun openSettings(tab: Int = 0) {
        shadowOf(app.activity).clickMenuItem(R.id.action_settings)
        app.follow()
        app.view<ViewPager>(R.id.pager).currentItem = tab
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets a drawing frame pass, in which lists lay out their rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** A call to the stand-in as another device would make it. */
    private fun call(method: String, path: String, form: String): JsonObject {
        // GET sends the form as a query string, and POST sends it as the url-encoded body below; a
        // GET with form "signature=ss" gets a URL ending in "?signature=ss".
        val url = app.server.baseUrl() + path + if (method == "GET") "?$form" else ""
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // This header carries the "Second phone" name that the devices tests later expect to see.
        connection.setRequestProperty("User-Agent", "Security (Android 14; Second phone)")
        if (method == "POST") {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        // Parses the whole response body as one JSON object; a body that is not a JSON object
        // throws here.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** A second phone asks to join the account by push; returns the request id. */
    private fun secondDeviceAsksByPush(): String =
        call("POST", "/json/users/$authyId/devices/registration/start", "signature=${"s".repeat(32)}&via=push")
            .get("request_id").asString

    /**
     * One GET returning the request's current JSON. Its "pin" is read once the server has approved
     * the request, and its "status" once this phone has accepted it.
     */
    private fun requestStatus(requestId: String) =
        call("GET", "/json/users/$authyId/devices/registration/$requestId/status", "signature=${"s".repeat(32)}")

    @Test
    fun theSettingsOpenFromTheMenuWithThreeTabsAndTheServersAccountInfo() {
        app.register()
        openSettings()
        assertEquals(SettingsActivity::class.java, app.activity.javaClass)
        val tabs = app.view<ViewPager>(R.id.pager).adapter!!
        // Compares the three titles in pager order with the string resources, which fixes the
        // order: account info, external accounts, devices.
        assertEquals(listOf(R.string.tab_account_info_account_info, R.string.tab_external_accounts_external_accounts,
            R.string.tab_multi_device_devices).map { context.getString(it) }, (0..2).map { tabs.getPageTitle(it) })
        // The email comes from the server after the screen opens, so the test waits for it. By
        // then the phone number is shown with its country code in brackets.
        app.waitUntil { text(R.id.emailField) == "user@example.com" }
        assertEquals("(+1) 5551234567", text(R.id.phoneField))
        assertEquals(authyId, text(R.id.txtAuthyId))
    }

    @Test
    fun darkModeIsKept() {
        app.register()
        openSettings()
        app.view<SwitchCompat>(R.id.toggleDarkMode).apply { isPressed = true; performClick() }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Opened alone: the screens recreated in the new mode start theirs again.
        val reopened = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo)).setup().get()
        // Reads the switch of a newly built activity, showing the mode was stored and not just
        // held by the screen that was toggled.
        assertTrue(reopened.findViewById<SwitchCompat>(R.id.toggleDarkMode).isChecked)
    }

    @Test
    fun anInvalidEmailIsRefusedAndANewOneIsShownOnceApproved() {
        app.register()
        openSettings()
        app.click(R.id.changeEmailButton)
        app.follow()
        assertEquals("user@example.com", text(R.id.currentEmail))
        // No dot follows the at sign, and the screen refuses the address with a toast.
        app.type(R.id.newEmail, "new@example")
        app.click(R.id.changeEmailButton)
        assertEquals(context.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        app.type(R.id.newEmail, "new@example.com")
        app.click(R.id.changeEmailButton)
        // A valid address closes the change screen once it is submitted.
        app.waitUntil { app.activity.isFinishing }

        // Approves the change on the server, after which a newly opened settings screen shows the
        // new address.
        app.server.command("confirm-email $authyId")
        app.open(SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo))
        app.waitUntil { text(R.id.emailField) == "new@example.com" }
    }

    @Test
    fun thePhoneIsChangedWithThePinSentAndAWrongPinIsRefused() {
        app.register()
        openSettings()
        app.click(R.id.changePhoneButton)
        app.follow()
        app.type(R.id.newCountryCode, "1")
        app.type(R.id.newPhone, "5559876543")
        app.click(R.id.changePhoneButton)
        app.follow()
        assertEquals(ConfirmChangePhoneActivity::class.java, app.activity.javaClass)
        app.click(R.id.textme_button)
        // Waits for the SMS to the new number, so lastPin reads that PIN and not the one from
        // registration.
        app.waitUntil { app.console.toString().contains("SMS to +1 5559876543") }
        val pin = app.lastPin()

        // The reversed PIN with a 0 appended is one digit longer, so it never matches: "123456"
        // becomes "6543210".
        app.type(R.id.pin, pin.reversed() + "0")
        app.click(R.id.complete_registration_button)
        // A refused PIN shows an alert dialog while the confirm screen stays open.
        app.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertFalse(app.activity.isFinishing)
        app.type(R.id.pin, pin)
        app.click(R.id.complete_registration_button)
        // The change is complete once the server's users listing holds the new number.
        app.waitUntil { app.server.command("users").contains("+1 5559876543") }

        app.open(SettingsActivity.getIntent(context, SettingsActivity.TabToShow.userInfo))
        app.waitUntil { text(R.id.phoneField) == "(+1) 5559876543" }
    }

    @Test
    fun aTokenIsReportedWithTwoReasonsAndATypedOne() {
        app.register()
        // The command adds a token named Work and answers with a line whose second word is its
        // serial id.
        val serialId = app.server.command("app $authyId Work").split(" ")[1].toLong()
        app.open(ReportTokenActivity.getIntent(context, serialId))
        assertEquals(ReportTokenActivity::class.java, app.activity.javaClass)

        val reasons = app.view<RecyclerView>(R.id.reasonList)
        // The view holder is null until the row has been laid out, hence the frame calls after
        // each change.
        fun row(position: Int) = reasons.findViewHolderForAdapterPosition(position)!!.itemView
        frame()
        // "I didn't add it" explains itself with a link that opens its page in the app.
        row(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        frame()
        val description = row(0).findViewById<TextView>(R.id.reasonDescription)
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java).single().onClick(description)
        // Builds the web screen from the intent the span started, then checks that the page it
        // loaded is that reason's learn-more address.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get()
        assertEquals(ReportReason.IDidNotAddThisToken().learnMoreUrl,
            shadowOf(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl)
        // Unchecks the first reason again, so it is left out of the report below.
        row(0).findViewById<CheckBox>(R.id.checkbox).performClick()
        // Checks rows 1 to 3; the frame after it lays out the rows again before the text of row 3
        // is set.
        listOf(1, 2, 3).forEach { row(it).findViewById<CheckBox>(R.id.checkbox).performClick() }
        frame()
        row(3).findViewById<EditText>(R.id.reasonText).setText("Not mine")
        app.click(R.id.submit)
        // Confirms the submission dialog, after which the report screen finishes.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { app.activity.isFinishing }

        val report = app.server.command("reports")
        // The server keeps the checked reasons in row order as one comma-separated string, with
        // the typed text in its own field. The report text is the failure message.
        assertTrue(report, report.contains("\"reasons\":\"offensive_words,offensive_images,other\",\"other_reason\":\"Not mine\""))
    }

    @Test
    fun theDevicesTabListsAnotherDeviceWhichIsRemovedOnTheServer() {
        app.register()
        // A second phone joins. It asks by push and the server approves. Its status then holds a
        // PIN, and completing with that PIN and uuid second-phone adds the device.
        val request = secondDeviceAsksByPush()
        app.server.command("approve-push $authyId")
        val pin = requestStatus(request).get("pin").asString
        call("POST", "/json/users/$authyId/devices/registration/complete", "uuid=second-phone&pin=$pin")

        openSettings(tab = 2)
        val devices = app.view<ListView>(R.id.listViewDevices)
        // The list shows only the other device, so one row means the join has reached this screen.
        app.waitUntil { devices.adapter.count == 1 }
        assertEquals("Second phone", devices.adapter.getItem(0))
        // Clicks row 0 through the list itself with no row view, which opens the details screen.
        devices.performItemClick(null, 0, 0)
        app.follow()
        assertEquals(DeviceDetailsActivity::class.java, app.activity.javaClass)
        assertEquals("Second phone", text(R.id.textDeviceName))
        app.click(R.id.btnRemoveDevice)
        // Confirms the removal; once the details screen finishes, the server's device listing no
        // longer holds the name.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { app.activity.isFinishing }
        assertFalse(app.server.command("devices").contains("Second phone"))
    }

    @Test
    fun aNewDeviceAskingByPushIsApprovedOnTheServer() {
        app.register()
        val request = secondDeviceAsksByPush()
        // The messaging host delivers the new-device push.
        Robolectric.buildService(FirebasePushNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "add_device").build())
        // The service starts the confirm screen from the application context, so the test waits
        // for that start and then opens the intent itself.
        app.waitUntil { shadowOf(context).peekNextStartedActivity() != null }
        app.open(shadowOf(context).nextStartedActivity)
        assertEquals(ConfirmNewDeviceActivity::class.java, app.activity.javaClass)
        // The requesting device's name is fetched after the screen opens.
        app.waitUntil { text(R.id.txtDeviceName) == "Second phone" }
        app.click(R.id.buttonAcceptDevice)
        app.waitUntil { app.activity.isFinishing }
        // Accepting on this phone shows as the accepted status of the second phone's request.
        assertEquals("accepted", requestStatus(request).get("status").asString)
    }
}
