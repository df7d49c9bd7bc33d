/*
 * Drives the whole app through AppDriver against its server. The test registers, has the server
 * add an app named Acme and queue a transactional OTP for that app's serial, then opens the
 * transaction scanner from the main screen's button. A malformed scanned QR must show the
 * invalid-QR dialog. A good one must open the detail screen with the message, the visible details
 * in order and a 20-second code. otp() works out the expected code by itself from the token's seed
 * and a message string built from the details, hidden details and message.
 */
package com.zendetra.authy.transactionalOtp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.scanner.main.ScanHelper
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A transactional OTP QR scanned from the scan button of an app of the server, through the app's own wiring. */
@RunWith(RobolectricTestRunner::class)
class TransactionalOtpJourneyTest {

    private val app = AppDriver().start()

    @After
    fun tearDown() = app.stop()

    /** The camera is a device: its scan returns the text of the QR code. */
    private fun scan(text: String) = shadowOf(app.activity).receiveResult(Intent(ScanHelper.ACTION_SCAN), Activity.RESULT_OK,
        Intent().putExtra(ScanHelper.SCAN_RESULT, text))

    @Test
    fun aScannedTransactionShowsItsDetailsAndItsOtpAndABadOneTheError() {
        app.register()
        val authyId = app.server.command("users").substringBefore(' ')
        // The serial is the first run of digits after "app " in the server's reply to the app
        // command.
        val serial = Regex("app (\\d+)").find(app.server.command("app $authyId Acme"))!!.groupValues[1]
        app.server.command("txotp $serial")
        app.launch()
        app.waitUntil(30) { app.activity.findViewById<View>(R.id.scan_transaction)?.isShown == true }
        val seed = (app.view<RecyclerView>(R.id.tokensGrid).adapter as TokenRecyclerAdapter).getItem(0).let { it as AuthyToken }.secretSeed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.click(R.id.scan_transaction)
        app.follow(1)
        val scanner = app.activity as ScanTransactionPayloadActivity

        // An empty message is the malformed case: the scanner stays on screen and shows its error
        // dialog instead of moving on.
        scan("txotp://token?message=")
        app.waitUntil { scanner.errorDialog?.isShowing == true }
        assertEquals(app.activity.getString(R.string.invalid_qr_message),
            scanner.errorDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        scanner.errorDialog!!.dismiss()

        scan("txotp://token?message=Pay%20Bob&details[Amount]=10%20EUR&details[To]=Bob&hidden_details[ref]=42")
        app.follow(2)
        assertEquals(ShowTransactionDetailActivity::class.java, app.activity.javaClass)
        // The code lasts 20 s, counted down on the screen's timer.
        app.waitUntil { app.view<TextView>(R.id.txtTokenOtp).text.isNotEmpty() && app.view<AuthyTimer>(R.id.timer).totalTime == 20_000 }
        assertEquals("Pay Bob", app.view<TextView>(R.id.message).text.toString())
        // A RecyclerView creates its rows only once it is measured and laid out, so it is given a
        // 480 by 800 frame by hand before its children are read.
        val details = app.view<RecyclerView>(R.id.details_list).also { it.measure(0, 0); it.layout(0, 0, 480, 800) }
        val rows = (0 until details.childCount).map { details.getChildAt(it).findViewById<TextView>(R.id.detailText).text.toString() }
        // Each row reads "label: value". Only the part after ": " is compared, so the labels'
        // wording is free.
        assertEquals(listOf("10 EUR", "Bob"), rows.map { it.substringAfter(": ") })
        // The signed text is the details as key=value joined by &, then ||, the hidden details,
        // ||, and the message, with values kept percent-encoded as scanned. Spaces are stripped
        // from the shown code before comparing.
        assertEquals(otp(seed, "Amount=10%20EUR&To=Bob||ref=42||Pay%20Bob", 7), app.view<TextView>(R.id.txtTokenOtp).text.toString().replace(" ", ""))
    }

    /** The HMAC-SHA256 of the message under the seed's text, truncated as RFC 4226. */
    private fun otp(seed: String, message: String, digits: Int): String {
        // The key is the seed's text bytes as they are, not a hex decoding of them.
        val hash = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(seed.toByteArray(), "RAW")) }.doFinal(message.toByteArray())
        // Dynamic truncation: the low four bits of the last byte give an offset, the four bytes
        // there are read big-endian and the sign bit is cleared. A last byte of 0x1a, for example,
        // gives offset 10 and bytes 10 to 13.
        val binary = ByteBuffer.wrap(hash, hash.last().toInt() and 0xf, 4).int and 0x7fffffff
        // Keeps the value modulo 10^digits, left-padded with zeros: with 7 digits, 123 becomes
        // "0000123".
        return (binary % Math.pow(10.0, digits.toDouble()).toInt()).toString().padStart(digits, '0')
    }
}
