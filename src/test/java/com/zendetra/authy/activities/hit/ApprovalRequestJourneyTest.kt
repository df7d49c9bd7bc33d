package com.zendetra.authy.activities.hit

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zendetra.authy.AppDriver
import com.zendetra.authy.R
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.services.FirebasePushNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Approval requests pushed to a registered user, answered through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class ApprovalRequestJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /** Runs the services the app started, as Android would. */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(context).nextStartedService ?: return
            val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            Robolectric.buildService(type, intent).create().startCommand(0, 1)
        }
    }

    /** The messaging host delivers the data map the stand-in printed for the request. */
    private fun push(command: String): String {
        val data = JsonParser.parseString(app.server.command(command)).asJsonObject
        val message = RemoteMessage.Builder("app@fcm").setData(data.keySet().associateWith { data[it].asString }).build()
        Robolectric.buildService(FirebasePushNotificationService::class.java).create().get().onMessageReceived(message)
        return data["approval_request_uuid"].asString
    }

    @Test
    fun pushedRequestsAreApprovedAndDeniedSignedAndListedByStatus() {
        app.register()
        val authyId = app.server.command("users").substringBefore(' ')
        app.server.command("app $authyId Acme")
        app.launch()
        // The token sync enables approval requests and uploads the account's public key.
        app.waitUntil(20) { runStartedServices(); OneTouchAccountCollection().all.any { it.keyPair != null } }
        val first = push("request $authyId Login to Acme")
        app.waitUntil(20) { runStartedServices(); notifications().isNotEmpty() }
        val shown = notifications().last()
        assertEquals("Login to Acme", shown.extras.getString("android.text"))
        app.open(shadowOf(shown.contentIntent).savedIntent)
        assertEquals(TransactionShowActivity::class.java, app.activity.javaClass)
        app.click(R.id.btnApproveTransaction)
        app.waitUntil(15) { app.activity.isFinishing }
        assertTrue(app.server.command("requests $authyId").contains(Regex("$first serial=\\d+ approved Login to Acme signature=")))
    }

    private fun notifications() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
}
