/*
 * Exercises the tokens screen of a registered user: tokens synced from the server, switching
 * between grid and list, search, copying a code, opening the settings and keeping the token order
 * across a process restart. Expected codes are worked out by the file's own totp function, which
 * gives the codes for the current 30-second period and the one before it. A code that is displayed
 * is accepted if it matches either one, so a period boundary during the test does not fail it.
 */
package com.zendetra.authy.activities

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The home screen of a registered user, through the app's own wiring, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class TokensJourneyTest {

    private val app = AppDriver().start()

    @After
    fun tearDown() = app.stop()

    /**
     * The grid and the list use different view ids; whichever is in the current layout is
     * returned.
     */
    private fun list(): RecyclerView =
        app.activity.findViewById(R.id.tokensGrid) ?: app.activity.findViewById(R.id.listViewTokens)

    private fun shown(): List<String> = (list().adapter as TokenRecyclerAdapter).items.map { it.name }

    /** A new user registers; the server gives the user these apps; the next start syncs them. */
    private fun registerWithApps(vararg names: String) {
        app.register()
        // The first word of the server's users output is taken as the new user's id.
        val authyId = app.server.command("users").substringBefore(' ')
        names.forEach { app.server.command("app $authyId $it") }
        app.launch()
        // The driver's launch restarts the app, which syncs the apps the server added; the wait
        // ends once every name is shown.
        app.waitUntil(30) { shown().containsAll(names.toList()) }
    }

    /** The first token's codes of now and of the previous period, by RFC 6238 over its seed. */
    private fun codesOfTheFirstToken(): Set<String> {
        val token = (list().adapter as TokenRecyclerAdapter).getItem(0) as AuthyToken
        // The seed is hex text; each pair of characters becomes one byte, so "0aff" gives 0x0a and
        // 0xff. The codes are 7 digits long.
        return totp(token.secretSeed.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), 7)
    }

    private fun menu(id: Int) {
        shadowOf(app.activity).clickMenuItem(id)
        // Lets the driver follow up to two started activities.
        app.follow(2)
    }

    @Test
    fun anAppOfTheServerSyncsAndShowsItsCurrentCode() {
        registerWithApps("Acme")
        val code = app.view<TextView>(R.id.txtTokenOtp).text.toString()
        assertTrue(code, code in codesOfTheFirstToken())
    }

    @Test
    fun switchingToTheListShowsTheCodeWithTheTimeLeftAndIsRemembered() {
        registerWithApps("Acme")
        menu(R.id.action_switch_view)
        assertEquals(R.id.listViewTokens, list().id)
        // Measuring and laying the list out makes it create view holders; before layout, position
        // 0 has no holder.
        val row = list().also { it.measure(0, 0); it.layout(0, 0, 480, 800) }.findViewHolderForAdapterPosition(0)!!
        row.itemView.performClick()
        app.waitUntil { app.view<View>(R.id.timer).isShown }
        val secondsLeft = app.view<AuthyTimer>(R.id.timer).text.toString().toInt()
        // The timer shows the seconds left in a 30-second period, so the value must lie between 1
        // and 30.
        assertTrue("$secondsLeft", secondsLeft in 1..30)
        // After a restart the list layout is still in use, so the choice was stored.
        app.launch()
        assertEquals(R.id.listViewTokens, list().id)
    }

    @Test
    fun switchingViewsWithoutAccountsKeepsTheWayToAddOne() {
        app.register()
        app.launch()
        assertTrue(app.view<View>(R.id.btnAddAccount).isShown)
        menu(R.id.action_switch_view)
        assertTrue(app.view<View>(R.id.btnAddAccount).isShown)
    }

    @Test
    fun searchNarrowsTheTokens() {
        registerWithApps("Acme", "Bank")
        // The options menu is built by hand, so the search item's action view exists and can be
        // typed into.
        val menu = MenuBuilder(app.activity).also { app.activity.onCreateOptionsMenu(it) }
        val search = menu.findItem(R.id.action_search).actionView as SearchView
        // "ban" matches "Bank" even though the case differs, and does not match "Acme".
        search.setQuery("ban", false)
        assertEquals(listOf("Bank"), shown())
        search.setQuery("nothing", false)
        assertEquals(View.VISIBLE, app.view<View>(R.id.noTokensFound).visibility)
    }

    @Test
    fun copyPutsTheCodeOnTheClipboard() {
        registerWithApps("Acme")
        app.click(R.id.btnCopyToClipBoard)
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy takes the code at the tap (real time); the screen's timer runs on the looper's clock.
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, copied in codesOfTheFirstToken())
    }

    @Test
    fun theMenuOpensTheSettings() {
        app.register()
        menu(R.id.action_settings)
        assertEquals(SettingsActivity::class.java, app.activity.javaClass)
    }

    /** The app's process ends and a new one starts: the application and its DI graph are made again. */
    private fun newProcess() {
        val application = RuntimeEnvironment.getApplication()
        // The old application is terminated first. Its registered lifecycle callbacks are then
        // cleared by reflection, so the callbacks it added do not run again next to the ones the
        // new onCreate adds.
        application.onTerminate()
        (Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }.get(application) as MutableList<*>).clear()
        app.newProcess()
        application.onCreate()
    }

    @Test
    fun theTokensStayInTheirOrderAcrossRestarts() {
        registerWithApps("Acme", "Bank")
        // Opening an otpauth link through the filter screen adds a third token.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example"))
            .setClass(app.activity, OpenTokenFilterActivity::class.java))
        app.setPasswordAndSave()
        app.waitUntil { app.activity is TokensActivity && shown().size == 3 }
        // Laid out so a view holder exists at position 2; the new token there is then moved to the
        // top.
        val grid = list().also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
        (grid.adapter as TokenRecyclerAdapter).onItemMove(2, 0, grid.findViewHolderForAdapterPosition(2)!!)
        val before = shown()
        // The new token's name is the issuer and the label, joined by a colon.
        assertEquals("Example: alice", before[0])
        newProcess()
        app.launch()
        assertEquals(TokensActivity::class.java, app.activity.javaClass)
        assertEquals(before, shown())
        // The restored first token's 6-digit code is expected to come from these key bytes.
        val key = byteArrayOf(0x48, 0x65, 0x6c, 0x6c, 0x6f, 0x21, 0xde.toByte(), 0xad.toByte(), 0xbe.toByte(), 0xef.toByte())
        val code = app.view<TextView>(R.id.txtTokenOtp).text.toString()
        assertTrue(code, code in totp(key, 6))
        // The stored tokens must keep the secret only in encrypted form: the plain seed and a
        // decrypted field must both be absent.
        val stored = app.activity.getSharedPreferences("com.zendetra.authy.tokens", 0).all.values.joinToString()
        assertTrue(stored, "encryptedSecret" in stored && "decryptedSecret" !in stored && "JBFHX9CSUMMI2IFV" !in stored)
        val backupSettings = app.activity.getSharedPreferences("com.zendetra.authy.models.BackupManager", 0).all.values.joinToString()
        assertTrue(backupSettings, "backup-secret" !in backupSettings)
    }
}

/** RFC 6238 codes (HMAC-SHA1, 30 s) of the key for the period of the time given (now) and the one before. */
internal fun totp(key: ByteArray, digits: Int, at: Long = System.currentTimeMillis()): Set<String> {
    // Whole 30-second periods since the epoch; for example, at = 90_000 gives counters 3 and 2.
    val period = at / 30_000
    return setOf(period, period - 1).map { counter ->
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "RAW")) }
        // The counter is an 8-byte big-endian value, which is ByteBuffer's default order.
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
        // The low four bits of the last byte give an offset from 0 to 15, so the four bytes read
        // from there always fit in the 20-byte SHA-1 hash.
        val offset = hash[hash.size - 1].toInt() and 0xf
        // The sign bit is masked off. The value is then taken modulo 10^digits and padded with
        // zeros, so 1234 with 6 digits becomes "001234".
        val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        (binary % Math.pow(10.0, digits.toDouble()).toInt()).toString().padStart(digits, '0')
    }.toSet()
}
