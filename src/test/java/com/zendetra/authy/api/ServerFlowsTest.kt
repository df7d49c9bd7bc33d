/*
 * Builds the app's verification repository, OneTouch client and analytics manager directly on the
 * client, against the stub, whose console carries the PINs. Verification results arrive as
 * broadcasts, so that test collects them with a receiver and idles the main looper until each one
 * arrives. The approval test registers a key, has the stub create a request and checks which
 * signatures it accepts. The analytics test sends one event to the sink named by kinesis.sink.
 * setUp sets both properties before anything is built, and tearDown clears them.
 */
package com.zendetra.authy.api

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import apistub.ApiStub
import com.google.gson.Gson
import com.twilio.verification.TwilioVerification
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.data.user.verification.datasource.ConcreteUserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.helper.ConcreteTwilioVerificationHelper
import com.zendetra.authy.data.user.verification.repository.ConcreteUserVerificationRepository
import com.zendetra.authy.models.JsonSerializer
import com.zendetra.authy.models.analytics.KinesisAnalyticsManager
import com.zendetra.authy.models.analytics.events.AppSessionEvent
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.onetouch.OneTouch
import com.zendetra.onetouch.OneTouchException
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequestStatusOption
import com.zendetra.onetouch.models.DefaultApprovalRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.lang.reflect.Type
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.spongycastle.jce.provider.BouncyCastleProvider

/** The app's clients of the approval requests, phone verification and analytics against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerFlowsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val console = ByteArrayOutputStream()
    private val stub = ApiStub(PrintStream(console, true))
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        Security.addProvider(BouncyCastleProvider())
        val url = "http://127.0.0.1:${stub.start(0)}"
        System.setProperty(ApiBuilder.API_URL_PROPERTY, url)
        // Points the analytics sink at the stub's kinesis path on the same port.
        System.setProperty("kinesis.sink", "$url/kinesis")
        client = setupOkHttpClient(context).build()
    }

    @After
    fun tearDown() {
        stub.stop()
        System.clearProperty(ApiBuilder.API_URL_PROPERTY)
        System.clearProperty("kinesis.sink")
    }

    /**
     * Last match, so the newest PIN on the console.
     */
    private fun lastPin() = Regex("your code is (\\d+)").findAll(console.toString()).last().groupValues[1]

    /**
     * Blocks until the user exists and returns its id as text.
     */
    private fun newUser() = runBlocking {
        UserRegistrationApi.Builder(context, client).create().createUser("1", "5551234567", "ann@example.com").authyId.toString()
    }

    @Test
    fun theSmsCodeGivesTheTokenThatRegistersTheDevice() = runBlocking {
        val authyId = newUser()
        val statuses = mutableListOf<VerificationStatus>()
        // Collects every status broadcast in arrival order; awaitStatus reads the newest one.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                statuses.add(TwilioVerification.getVerificationStatus(intent))
            }
        }, IntentFilter(TwilioVerification.ACTION_STATUS))
        // Notes the count and idles the main looper until a new status arrives or five seconds
        // pass, then returns the newest. On a timeout it returns the previous status, or throws if
        // none has come.
        fun awaitStatus(): VerificationStatus {
            val count = statuses.size
            val deadline = System.currentTimeMillis() + 5000
            while (statuses.size == count && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
            return statuses.last()
        }
        // The app's repository over its network data source and Twilio helper, so statuses come
        // from the library's own broadcasts.
        val repository = ConcreteUserVerificationRepository(
            ConcreteUserVerificationNetworkDataSource(UserVerificationApi.Builder(context, client).create()),
            ConcreteTwilioVerificationHelper(TwilioVerification(context))
        )

        // The phone is country code 1 followed by newUser's number; the token obtained for it
        // starts the SMS verification.
        repository.startVerification(repository.getAuthenticationToken("15551234567", Via.SMS).first().jwtToken, Via.SMS)
        assertEquals(VerificationStatus.State.STARTED, awaitStatus().state)
        // A wrong PIN yields a status whose exception code is -106.
        repository.checkVerificationPin("0")
        assertEquals(-106, awaitStatus().verificationException.code)
        repository.checkVerificationPin(lastPin())
        val success = awaitStatus()
        assertEquals(VerificationStatus.State.SUCCESS, success.state)

        // Completes with the verification token from the success status instead of a PIN.
        val device = repository.completeVerification(authyId, null, success.verificationToken, "quest::x").first()
        assertEquals(authyId, device.authyId)
    }

    @Test
    fun aRequestIsApprovedOnlyWithTheSignatureOfTheUploadedKey() {
        val authyId = newUser()
        val deviceId = runBlocking {
            val verification = UserVerificationApi.Builder(context, client).create()
            // The PIN goes out via whatsapp and is read from the console the same way as an SMS.
            verification.startVerification(authyId, "s".repeat(32), UserVerificationApi.PinType.whatsapp)
            verification.completeVerification(authyId, lastPin(), "", "quest::x").id
        }
        val oneTouch = OneTouch(context, client)
        // A fresh 1024-bit RSA key pair on each call, so every pair but the one registered below
        // is unknown to the server.
        fun keys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        // Lists the approval requests of serial 42 for this device, filtered to one status.
        fun listed(status: ApprovalRequest.Status) =
            oneTouch.getApprovalRequests(42L, deviceId, listOf(ApprovalRequestStatusOption.Builder(status).build()))
        // Returns null when the approval goes through, or else the error code of the
        // OneTouchException.
        fun refusal(request: ApprovalRequest, keyPair: KeyPair) = try {
            oneTouch.updateApprovalRequest(request, ApprovalRequest.Status.approved, deviceId, keyPair, listOf("pin"), "pin", 5)
            null
        } catch (e: OneTouchException) {
            e.errorCode
        }
        val keyPair = keys()
        // Uploads the public key for serial 42.
        oneTouch.registerPublicKey(42L, deviceId, keyPair.public)

        // The stub creates the request and returns its push payload as JSON.
        val push = JSONObject(stub.command("request $authyId Log in to example.com"))
        val request = listed(ApprovalRequest.Status.pending).single()
        assertEquals(push.getString("approval_request_uuid"), request.uuid)
        assertEquals("42", push.getString("serial_id"))
        assertTrue(request.details.containsValue("ann@example.com"))

        // A signature from an unregistered key is refused with 60008.
        assertEquals("60008", refusal(request, keys()))
        // The same uuid under serial 43, for which no key was registered, is refused with 60129.
        val otherAccount = Gson().fromJson("""{"uuid":"${request.uuid}","serial_id":43}""", DefaultApprovalRequest::class.java)
        assertEquals("60129", refusal(otherAccount, keyPair))
        assertEquals(null, refusal(request, keyPair))
        // After approval the request moves from the pending list to the approved list.
        assertEquals(request.uuid, listed(ApprovalRequest.Status.approved).single().uuid)
    }

    @Test
    fun analyticsRecordsReachTheSink() {
        val gson = Gson()
        // Adapts Gson to the app's JsonSerializer interface.
        val serializer = object : JsonSerializer {
            override fun toJson(o: Any?): String = gson.toJson(o)
            override fun <T : Any?> fromJson(params: String?, type: Type?): T = gson.fromJson(params, type)
        }
        // Events directory under the app's files dir, created if missing.
        val dir = File(context.filesDir, "events").apply { mkdirs() }
        KinesisAnalyticsManager(serializer, dir).sendEvent(AppSessionEvent(EventType.APP_INIT))

        val listing = stub.command("analytics")
        // The listing begins with the record count and names the event; its text is the failure
        // message.
        assertTrue(listing, listing.startsWith("1 analytics records") && listing.contains(EventType.APP_INIT.getName()))
    }
}
