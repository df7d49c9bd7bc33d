/*
 * Follows approval requests for a registered user, from push to answer. The server creates a
 * request and prints its data map, and the test feeds that map to the app's messaging service as a
 * push. Services the app starts are run by hand until the notification appears, and its content
 * intent opens the request screen, where a button answers it. The server's record of the answers
 * and the status tabs of the request list are checked afterwards.
 */
package com.zendetra.authy.activities.hit

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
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
import com.zendetra.onetouch.models.ApprovalRequest

/** Approval requests pushed to a registered user, answered through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class ApprovalRequestJourneyTest {

    private val app = AppDriver().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.stop()

    /** Runs the services the app started, as Android would. */
    private fun runStartedServices() {
        // Runs started services until the queue is empty; each one is built, created and started
        // with flags 0 and start id 1.
        while (true) {
            val intent = shadowOf(context).nextStartedService ?: return
            val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            Robolectric.buildService(type, intent).create().startCommand(0, 1)
        }
    }

    /** The messaging host delivers the data map the stand-in printed for the request. */
    private fun push(command: String): JsonObject {
        // The server's output is one JSON object; every value is passed on as a string, since push
        // data maps hold only strings.
        val data = JsonParser.parseString(app.server.command(command)).asJsonObject
        val message = RemoteMessage.Builder("app@fcm").setData(data.keySet().associateWith { data[it].asString }).build()
        // The push is delivered by calling onMessageReceived directly on a newly created service.
        Robolectric.buildService(FirebasePushNotificationService::class.java).create().get().onMessageReceived(message)
        return data
    }

    /** The pushed request arrives as a notification; opening it shows the request, answered by the button. */
    private fun answer(authyId: String, message: String, button: Int): JsonObject {
        val data = push("request $authyId $message")
        // Queued services are run on every poll, because the push may start services before any
        // notification is posted.
        app.waitUntil(20) { runStartedServices(); notification(message) != null }
        // Opens the intent saved in the notification's PendingIntent, as tapping it would.
        app.open(shadowOf(notification(message)!!.contentIntent).savedIntent)
        assertEquals(TransactionShowActivity::class.java, app.activity.javaClass)
        app.click(button)
        app.waitUntil(15) { app.activity.isFinishing }
        return data
    }

    @Test
    fun pushedRequestsAreApprovedAndDeniedSignedAndListedByStatus() {
        app.register()
        val authyId = app.server.command("users").substringBefore(' ')
        app.server.command("app $authyId Acme")
        app.launch()
        // The token sync enables approval requests and uploads the account's public key.
        app.waitUntil(20) { runStartedServices(); OneTouchAccountCollection().all.any { it.keyPair != null } }
        val approved = answer(authyId, "Login to Acme", R.id.btnApproveTransaction)
        val denied = answer(authyId, "Pay 10 EUR", R.id.btnDenyTransaction)
        val answers = app.server.command("requests $authyId")
        // The server lists each answer as the request's uuid, a serial, the status and the
        // message, followed by a signature.
        assertTrue(answers, answers.contains(Regex("${approved["approval_request_uuid"].asString} serial=\\d+ approved Login to Acme signature=")))
        assertTrue(answers, answers.contains(Regex("${denied["approval_request_uuid"].asString} serial=\\d+ denied Pay 10 EUR signature=")))

        val list = app.open(TransactionsListActivity.getIntent(context, approved["serial_id"].asLong)) as TransactionsListActivity
        // Tab pages 0, 1 and 2 hold pending, approved and denied requests; after one approval and
        // one denial, their expected counts are 0, 1 and 1.
        listOf(ApprovalRequest.Status.pending to 0, ApprovalRequest.Status.approved to 1, ApprovalRequest.Status.denied to 1)
            .forEachIndexed { page, (status, count) ->
                app.view<ViewPager>(R.id.pager).currentItem = page
                val rows = ((list.getTab(status).inflate() as ViewGroup).getChildAt(0) as RecyclerView).adapter!!
                app.waitUntil { rows.itemCount == count }
            }
    }

    /**
     * Returns the first posted notification whose android.text extra equals the text, or null.
     */
    private fun notification(text: String) =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .firstOrNull { it.extras.getCharSequence("android.text")?.toString() == text }
}
