/*
 * Runs the app with Robolectric shadows in which Play services report present and Firebase
 * Messaging returns a fixed token. After registration the test waits until the server's device
 * listing ends in " push", taking that as the token having arrived. It then hands
 * FirebasePushNotificationService a data message with an alert field. It expects a notification
 * with that text on NotificationHelper.MESSAGE_CHANNEL, and that channel must exist.
 */
package com.zendetra.authy.util

import android.app.NotificationManager
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zendetra.authy.AppDriver
import com.zendetra.authy.services.FirebasePushNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device's push token reaches the server, and an alert pushed to it is shown, through the app's own wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushJourneyTest.PlayServicesHost::class, PushJourneyTest.MessagingHost::class])
class PushJourneyTest {

    /** Stand-in for the device's Play services, a host: present. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesHost {
        /**
         * Answering SUCCESS makes every availability check the app runs see Play services as
         * present.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** Stand-in for the messaging host: it has given the device this token. */
    @Implements(FirebaseMessaging::class)
    class MessagingHost {
        /**
         * Tasks.forResult gives an already completed task, so listeners added to it get the token
         * at once.
         */
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult("fcm-token-1")
    }

    private val app = AppDriver().start()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theTokensScreenSendsThePushTokenAndAnAlertPushIsShownOnTheMessageChannel() {
        app.register()
        app.waitUntil { app.server.command("devices").endsWith(" push") }

        val message = RemoteMessage.Builder("app@fcm").setData(mapOf("alert" to "Your account was updated")).build()
        // The service is built and called directly, in the way the messaging library delivers a
        // pushed message.
        Robolectric.buildService(FirebasePushNotificationService::class.java).create().get().onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are matched on the "android.text" extra, the key behind
        // Notification.EXTRA_TEXT. single() also fails if more than one carries the alert.
        val shown = shadowOf(manager).allNotifications.single { it.extras.getString("android.text") == "Your account was updated" }
        assertEquals(NotificationHelper.MESSAGE_CHANNEL, shown.channelId)
        assertNotNull(manager.getNotificationChannel(NotificationHelper.MESSAGE_CHANNEL))
    }
}
