package com.zendetra.authy.models.analytics.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.util.FirebaseManager

/**
 * Carries a push message's type and message id from the notification to the activity it opens,
 * where a PUSH_OPEN event reports them.
 */
object PushNotificationOpenEventHelper {

    const val EXTRA_PUSH_NOTIFICATION_INFO = "extras.push_notification_info"

    /**
     * The push values present in the intent's extras. Keys the message lacks are left out.
     */
    @JvmStatic
    fun extractInfo(intent: Intent): Bundle {
        val info = Bundle()
        intent.getStringExtra(FirebaseManager.EXTRA_TYPE)?.let {
            info.putString(FirebaseManager.EXTRA_TYPE, it)
        }
        intent.getStringExtra(FirebaseManager.EXTRA_TWI_MESSAGE_ID)?.let {
            info.putString(FirebaseManager.EXTRA_TWI_MESSAGE_ID, it)
        }
        return info
    }

    /**
     * Without info the intent is returned unchanged.
     */
    @JvmStatic
    fun wrapIntent(intent: Intent, info: Bundle?): Intent {
        if (info != null) {
            intent.putExtra(EXTRA_PUSH_NOTIFICATION_INFO, info)
        }
        return intent
    }

    /**
     * Sends PUSH_OPEN when the intent came from a push notification. The info is removed, so a
     * recreated activity does not report the same open again.
     */
    @JvmStatic
    fun processIntent(context: Context, analyticsController: AnalyticsController, intent: Intent?) {
        val info = intent?.getBundleExtra(EXTRA_PUSH_NOTIFICATION_INFO) ?: return
        intent.removeExtra(EXTRA_PUSH_NOTIFICATION_INFO)
        (EventFactory.createEvent(EventType.PUSH_OPEN) as PushNotificationEvent).apply {
            type = info.getString(FirebaseManager.EXTRA_TYPE)
            twiMessageId = info.getString(FirebaseManager.EXTRA_TWI_MESSAGE_ID)
            analyticsController.sendPushNotificationEvent(this)
        }
    }
}
