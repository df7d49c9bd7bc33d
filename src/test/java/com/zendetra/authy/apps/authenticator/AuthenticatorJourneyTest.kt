/*
 * Runs the authenticator account flows of a registered user end to end through AppDriver. The
 * flows cover adding accounts by QR, typed key, outside link and server QR, editing, removing and
 * restoring them, changing the backup password, and decrypting an account sent from another
 * device. Server state is read back from app.server.command text and from the authenticator_tokens
 * JSON endpoint. addByQr is the shared setup of most tests and returns only when the code shows
 * and the server reports one backup with a backup key.
 */
package com.zendetra.authy.apps.authenticator

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.activities.totp
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.scanner.main.ScanHelper
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import androidx.appcompat.widget.SwitchCompat
import android.widget.EditText
import com.google.gson.JsonParser
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.util.CryptoHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import java.net.HttpURLConnection
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.net.URL
import java.util.Date

/** Authenticator accounts of a registered user, through the app's own wiring, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthenticatorJourneyTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own started app, which
     * tearDown stops.
     */
    private val app = AppDriver().start()

    /** JBSWY3DPEHPK3PXP in Base32. */
    private val key = byteArrayOf(0x48, 0x65, 0x6c, 0x6c, 0x6f, 0x21, 0xde.toByte(), 0xad.toByte(), 0xbe.toByte(), 0xef.toByte())
    private val uri = "otpauth://totp/Example:alice@example.com?secret=JBFHX9CSUMMI2IFV&issuer=Example&digits=6"

    @After
    fun tearDown() = app.stop()

    /**
     * The users command's output starts with the authy id, taken as everything before the first
     * space.
     */
    private fun authyId() = app.server.command("users").substringBefore(' ')

    /**
     * Names come from the adapter's items rather than from views, so rows that are not laid out
     * still count.
     */
    private fun shown(): List<String> =
        (app.activity.findViewById<RecyclerView>(R.id.tokensGrid).adapter as TokenRecyclerAdapter).items.map { it.name }

    private fun openScanner() {
        shadowOf(app.activity).clickMenuItem(R.id.action_add_account)
        app.follow(2)
        // After following the started activities, the scanner must be the current activity.
        assertEquals(ScanActivity::class.java, app.activity.javaClass)
    }

    /** The camera is a device: its scan returns the text of the QR code. */
    private fun scan(text: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.click(R.id.open_camera)
        // The result goes to whatever app.activity is, so the scanner must be current when this
        // runs.
        shadowOf(app.activity).receiveResult(Intent(ScanHelper.ACTION_SCAN), Activity.RESULT_OK,
            Intent().putExtra(ScanHelper.SCAN_RESULT, text))
    }


    private fun assertCodeShown(digits: Int) {
        // The shown code is compared by membership in what totp returns, not to a single value,
        // and only while TokensActivity is current.
        app.waitUntil { app.activity is TokensActivity && app.view<TextView>(R.id.txtTokenOtp).text.toString() in totp(key, digits) }
    }

    /** A registered user adds the account of [uri] by QR; its code shows, it is backed up and the backup key enrolled. */
    private fun addByQr() {
        app.register()
        openScanner()
        scan(uri)
        app.setPasswordAndSave()
        assertCodeShown(6)
        // Polls with a longer limit of 20 until the users line shows one backup and a backup key.
        app.waitUntil(20) { app.server.command("users").contains("backups=1 backup_key=true") }
    }

    @Test
    fun anAccountAddedByQrShowsItsCodeAndIsBackedUp() {
        addByQr()
    }

    @Test
    fun anAccountAddedByTypedKeyShowsItsCodeAndIsBackedUp() {
        app.register()
        openScanner()
        app.click(R.id.enter_qr_code_manually)
        app.type(R.id.code, "JBSW Y3DP EHPK 3PXP")
        app.click(R.id.saveCode)
        app.setPasswordAndSave("Example")
        assertCodeShown(6)
        app.waitUntil(20) { app.server.command("users").contains("backups=1 backup_key=true") }
    }

    @Test
    fun hotpAndAnInvalidSecretAreRefused() {
        app.register()
        openScanner()
        // A counter-based otpauth URI must be refused with its own message.
        scan("otpauth://hotp/Example:alice?secret=JBFHX9CSUMMI2IFV&counter=1")
        val scanner = app.activity as ScanActivity
        app.waitUntil { scanner.errorDialog?.isShowing == true }
        assertEquals(app.activity.getString(R.string.scan_uri_error_counter_based_not_supported),
            scanner.errorDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Dismissed so that the next waitUntil passes only when the second scan shows the dialog
        // again.
        scanner.errorDialog!!.dismiss()
        // The digits 1 and 8 lie outside the Base32 alphabet, so this secret cannot be read and
        // the not-supported-format message is expected.
        scan("otpauth://totp/Example:alice?secret=18&issuer=Example")
        app.waitUntil { scanner.errorDialog?.isShowing == true }
        assertEquals(app.activity.getString(R.string.scan_uri_error_not_supported_format),
            scanner.errorDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(ScanActivity::class.java, app.activity.javaClass)
    }

    @Test
    fun anOutsideOtpauthLinkAddsTheAccount() {
        app.register()
        // setClass sends the VIEW intent straight to OpenTokenFilterActivity.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app.activity, OpenTokenFilterActivity::class.java))
        app.setPasswordAndSave()
        assertCodeShown(6)
    }

    /** Taps an item of the first token's menu on the home screen. */
    private fun tokenMenu(itemId: Int) {
        // Measuring and laying out the grid at 480 by 800 makes it bind its view holders; without
        // this, findViewHolderForAdapterPosition finds none.
        val grid = app.activity.findViewById<RecyclerView>(R.id.tokensGrid).also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
        val row = grid.findViewHolderForAdapterPosition(0)!!
        // The long click is what opens the row's popup menu here.
        row.itemView.performLongClick()
        // popupMenu is a private field of TokenViewHolder read by reflection; renaming it breaks
        // this helper.
        val popup = TokenRecyclerAdapter.TokenViewHolder::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }
        (popup.get(row) as PopupMenu).menu.performIdentifierAction(itemId, 0)
        app.follow(3)
    }

    /** The backups the stand-in holds for the user. */
    private fun backups(): String {
        // The device id is the first word of the devices command output.
        val deviceId = app.server.command("devices").substringBefore(' ')
        // Returns the server's backups for this user and device as raw JSON text.
        return URL("${app.server.baseUrl()}/json/users/${authyId()}/authenticator_tokens?device_id=$deviceId").readText()
    }

    @Test
    fun anEditedAccountKeepsItsNewNameAndIsUploadedAndAtTheTwentiethOpenTheReviewIsAsked() {
        addByQr()
        // Reads the Authy application's private userPreferences field by reflection, to reach the
        // same preferences the app uses.
        val preferences = Authy::class.java.getDeclaredField("userPreferences").apply { isAccessible = true }
            .get(RuntimeEnvironment.getApplication()) as UserPreferencesRepositoryContract
        assertEquals(1, preferences.getAppOpenedNumber())
        // Set to 20 so the next check asks for a review; the later wait for 0 shows the request
        // was made and the counter restarted.
        preferences.saveAppOpenedNumber(20)
        tokenMenu(R.id.edit)
        app.waitUntil { app.shows(R.id.saveApp) }
        app.type(R.id.nicknameText, "Work mail")
        app.click(R.id.saveApp)
        // The new name must reach the server's backups.
        app.waitUntil(20) { backups().contains("Work mail") }
        app.waitUntil { preferences.getAppOpenedNumber() == 0 }
        // Relaunching reloads the tokens, which shows the name was stored and not only displayed.
        app.launch()
        assertEquals(listOf("Work mail"), shown())
    }

    @Test
    fun aRemovedAccountLeavesTheHomeScreenAndTheAccountsSettingsRestoreIt() {
        addByQr()
        tokenMenu(R.id.remove)
        app.waitUntil { app.shows(R.id.viewNoTokensRoot) }
        app.open(SettingsActivity.getIntent(app.activity, SettingsActivity.TabToShow.externalAccount))
        val accounts = app.activity.findViewById<RecyclerView>(R.id.listViewTokens).also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
        // Takes the first bound row that holds containerBackupRow, the removed account's backup
        // row; firstNotNullOf throws if there is none.
        val row = (0 until accounts.adapter!!.itemCount).firstNotNullOf { accounts.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> v.findViewById<View>(R.id.containerBackupRow) != null } }
        // Exact text right after removal; changing the deletion delay or how it is rounded changes
        // it.
        assertEquals("Deleted in 47 hours", row.findViewById<TextView>(R.id.verticalTextState).text.toString())
        row.findViewById<View>(R.id.containerBackupRow).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Invokes the menu's click listener directly with the restore item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.restore))
        app.launch()
        // The restored account shows again under the issuer and account name from uri.
        app.waitUntil { shown() == listOf("Example: alice@example.com") }
    }

    @Test
    fun aRemovedAccountIsDeletedOnTheServerOnceItsDeletionIsDue() {
        addByQr()
        tokenMenu(R.id.remove)
        // Reads TokensActivity's private tokensCollection by reflection, the collection the app
        // saves and loads.
        val tokens = TokensActivity::class.java.getDeclaredField("tokensCollection").apply { isAccessible = true }.get(app.activity) as TokensCollection
        tokens.authenticatorTokens.single().deletionDate = Date(System.currentTimeMillis() - 1000) // 48 hours later
        // Saved so that the relaunch reads the past deletion date.
        tokens.save()
        app.launch()
        // backups=0 shows the server copy was deleted; the next wait checks that the local
        // collection empties too.
        app.waitUntil(20) { app.server.command("users").contains("backups=0") }
        app.waitUntil { tokens.authenticatorTokens.isEmpty() }
    }

    /** The secret of the user's backup whose name holds [name], decrypted with [password]. */
    private fun backedUpSecret(name: String, password: String): String? = runCatching {
        val token = JsonParser.parseString(backups()).asJsonObject["authenticator_tokens"].asJsonArray
            .map { it.asJsonObject }.single { name in it["name"].asString }
        // Decrypts the stored seed with the given password and the token's own salt.
        AuthenticatorToken.DefTokenDecryptor().decrypt(password, token["salt"].asString, token["encrypted_seed"].asString)
    }.getOrNull()

    @Test
    fun theAccountsTabChangesTheBackupPasswordAndTurnsBackupsOffAndOn() {
        addByQr()
        app.open(SettingsActivity.getIntent(app.activity, SettingsActivity.TabToShow.externalAccount))
        val settings = app.activity
        // Captured before leaving settings, so it can be clicked again after app.activity is set
        // back.
        val switch = app.view<SwitchCompat>(R.id.btnToggleBackups)
        assertTrue(switch.isChecked && app.shows(R.id.backup_change_password_section))
        app.click(R.id.backup_change_password_section)
        app.follow(3)
        app.type(R.id.backup_password, "short")
        app.type(R.id.backup_password_confirmation, "short")
        app.click(R.id.backup_password_save)
        // A too-short password is refused with an error on the field and is not saved.
        assertNotNull(app.view<EditText>(R.id.backup_password).error)
        app.type(R.id.backup_password, "new-backup-secret")
        app.type(R.id.backup_password_confirmation, "new-backup-secret")
        app.click(R.id.backup_password_save)
        // The server copy must open with the new password and give back the secret from uri.
        app.waitUntil(20) { backedUpSecret("alice", "new-backup-secret") == "JBFHX9CSUMMI2IFV" }

        // Pointing app.activity back at settings makes view and shows look there again.
        app.activity = settings
        // Marked pressed before the click, as a finger on the switch would leave it.
        switch.isPressed = true
        switch.performClick()
        // Turning backups off hides the change-password section.
        assertFalse(switch.isChecked || app.shows(R.id.backup_change_password_section))
        switch.performClick()
        // Turning backups on again opens ChangeBackupPasswordActivity.
        app.follow(3)
        assertEquals(ChangeBackupPasswordActivity::class.java, app.activity.javaClass)
    }

    @Test
    fun anAccountBackedUpUnderAnotherPasswordIsDecryptedWithItAndUploadedUnderTheDevicesOne() {
        addByQr()
        val salt = CryptoHelper.generateSalt()
        // Builds a form body for a token from another device, whose seed is encrypted under
        // other-device-pw with a new salt; both values are URL-encoded because Base64 may hold +,
        // / and =.
        val otherDevice = "token_id=other-1&name=Other&original_name=Other&issuer=Other&logo=authenticator_blue&account_type=authenticator&digits=6&salt=" + URLEncoder.encode(salt, "UTF-8") +
            "&encrypted_seed=" + URLEncoder.encode(CryptoHelper.AESEncryptToBase64("other-device-pw", salt, "JBFHX9CSUMMI2IFV"), "UTF-8")
        (URL("${app.server.baseUrl()}/json/users/${authyId()}/authenticator_tokens/update").openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write(otherDevice.toByteArray()) }
            assertEquals(200, responseCode)
        }
        app.launch()
        // After relaunch, the token synced from the server shows as Other.
        app.waitUntil(20) { "Other" in shown() }
        val grid = app.activity.findViewById<RecyclerView>(R.id.tokensGrid).also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
        // Tapping that encrypted token opens DecryptAccountsActivity.
        grid.findViewHolderForAdapterPosition(shown().indexOf("Other"))!!.itemView.performClick()
        app.follow(3)
        val decrypt = app.activity as DecryptAccountsActivity
        app.type(R.id.txtPassword, "wrong-password")
        app.click(R.id.btnDecryptToken)
        // A wrong password shows dialogPasswordIncorrectFailed.
        app.waitUntil { decrypt.dialogPasswordIncorrectFailed!!.isShowing }
        decrypt.dialogPasswordIncorrectFailed!!.dismiss()
        app.type(R.id.txtPassword, "other-device-pw")
        app.click(R.id.btnDecryptToken)
        // Once decrypted with other-device-pw, the server copy must open with backup-secret, this
        // device's backup password.
        app.waitUntil(20) { backedUpSecret("Other", "backup-secret") == "JBFHX9CSUMMI2IFV" }
    }

    @Test
    fun anAppOfTheServerIsAddedByItsQr() {
        app.register()
        // The enroll-token command returns a token for an app named Acme, which goes into an authy
        // account URI.
        val jwt = app.server.command("enroll-token ${authyId()} Acme")
        openScanner()
        scan("authy://account?token=$jwt")
        // Waits until the scanner finishes or starts another activity, then relaunches to look for
        // Acme.
        app.waitUntil(20) { app.activity.isFinishing || shadowOf(app.activity).peekNextStartedActivity() != null }
        app.launch()
        app.waitUntil(20) { "Acme" in shown() }
    }
}
