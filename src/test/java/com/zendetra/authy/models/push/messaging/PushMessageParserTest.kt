/*
 * Feeds push bundles to a PushMessageParser built with a OneTouch request handler and an alert
 * handler. It checks which handler executeMatch returns and what it did. An approval request
 * starts FetchTransactionsService with the serial id and uuid as extras, and an alert posts a
 * notification under its id. An unknown type gets null and starts nothing.
 */
package com.zendetra.authy.models.push.messaging

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.os.bundleOf
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.util.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageParserTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val parser = PushMessageParser(listOf(OneTouchRequestMessageHandler(app), AlertMessageHandler(app, NotificationHelper(app, manager))))

    @Test
    fun anApprovalRequestPushFetchesThatAccountsRequests() {
        val handler = parser.executeMatch(bundleOf("type" to "onetouch_approval_request", "alert" to "Login?",
            "approval_request_uuid" to "u1", "serial_id" to "42"))

        assertTrue(handler is OneTouchRequestMessageHandler)
        val started = shadowOf(app).nextStartedService
        assertEquals(FetchTransactionsService::class.java.name, started.component!!.className)
        // The bundle holds serial_id as the string "42", and the started intent carries it as the
        // long 42.
        assertEquals(42L, started.getLongExtra("extras.notification.serial_id", 0))
        assertEquals("u1", started.getStringExtra("extras.notification.approval_request_uuid"))
    }

    @Test
    fun anAlertIsShownAndAnUnknownMessageIsLeft() {
        assertTrue(parser.executeMatch(bundleOf("alert" to "Hello", "notification_id" to "7")) is AlertMessageHandler)
        // The bundle's notification_id "7" becomes the notification's id, and the alert text
        // becomes its EXTRA_TEXT.
        assertEquals("Hello", shadowOf(manager).getNotification(7).extras.getString(Notification.EXTRA_TEXT))

        assertNull(parser.executeMatch(bundleOf("type" to "something_else")))
        // No handler matched and no service was started.
        assertNull(shadowOf(app).nextStartedService)
    }
}
