/*
 * Routes incoming push data and manages the messaging token. handlePush copies the message's data
 * map into a Bundle and hands non-empty bundles to a PushMessageParser built once in init from
 * three handlers. It then reports a PUSH_RECEIVE analytics event carrying the payload's type and
 * twi_message_id values. Token calls go through the FirebaseMessaging singleton and report back
 * only through the caller's lambda. The PushKey constants name the data keys, and
 * NotificationHelper reads EXTRA_TYPE from intents to pick a channel.
 */
package com.zendetra.authy.util

import android.content.Context
import android.os.Bundle
import com.zendetra.authy.api.BackgroundTask
import com.zendetra.authy.api.callbacks.VoidDefaultCallback
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.PushNotificationEvent
import com.zendetra.authy.models.push.AddDeviceMatcher
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.push.messaging.OneTouchRequestMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageHandler
import com.zendetra.authy.models.push.messaging.PushMessageParser
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

open class FirebaseManager (private val context: Context, private val analyticsController: AnalyticsController, private val notificationHelper: NotificationHelper) {

    private val TAG = "FirebaseManager"
    private var pushMessageParser: PushMessageParser?

    init {
        // Each handler is built with the same context, and they are passed to the parser in this
        // order.
        val handlers = listOf<PushMessageHandler>(
            OneTouchRequestMessageHandler(context),
            AddDeviceMatcher(context),
            AlertMessageHandler(context, notificationHelper)
        )
        pushMessageParser = PushMessageParser(handlers)
    }

    open fun deleteToken(callback: () -> Unit) {
        object : BackgroundTask<Void?>(VoidDefaultCallback()) {
            override fun run(): Void? {
                // deleteToken is asynchronous, so the callback fires when the task completes,
                // whether it succeeded or failed; callers can't tell the outcome from it.
                FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener {
                    callback.invoke()
                }
                // The value is ignored, but run must return Void?.
                return null
            }
        }.execute()
    }

    open fun getToken(callback: (String) -> Unit) {
        // Only the success path is wired, so if fetching the token fails the callback is never
        // invoked.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            callback.invoke(it)
        }
    }

    fun handlePush(remoteMessage: RemoteMessage) {
        val bundle = getBundleFromMessage(remoteMessage)
        Log.d(TAG, "Push Received: ${LogHelper.getDescriptiveBundleString(bundle)}")
        // An empty data payload is neither parsed nor counted in analytics.
        if (!bundle.isEmpty) {
            pushMessageParser?.executeMatch(bundle)

            (EventFactory.createEvent(EventType.PUSH_RECEIVE) as PushNotificationEvent).apply {
                // The cast assumes the factory returns a PushNotificationEvent for PUSH_RECEIVE.
                // getString yields null for keys the payload lacks, so either field may be null.
                this.type = bundle.getString(EXTRA_TYPE)
                this.twiMessageId = bundle.getString(EXTRA_TWI_MESSAGE_ID)
                analyticsController.sendPushNotificationEvent(this)
            }
        }
    }

    private fun getBundleFromMessage(remoteMessage: RemoteMessage): Bundle {
        val bundle = Bundle()
        for ((key, value) in remoteMessage.data) {
            bundle.putString(key, value)
        }
        return bundle
    }

    companion object PushKey {
        const val EXTRA_NOTIFICATION_ID = "notification_id"
        const val EXTRA_TYPE = "type"
        const val EXTRA_TWI_MESSAGE_ID = "twi_message_id"
        const val EXTRA_ALERT = "alert"
    }

}
