/*
 * Shows a push message's alert text as a notification. A message without alert text, or with an
 * empty one, is not taken. A numeric notification id from the message is used; otherwise a random
 * one is chosen.
 */
package com.zendetra.authy.models.push.messaging

import android.content.Context
import android.os.Bundle
import com.zendetra.authy.util.FirebaseManager
import com.zendetra.authy.util.NotificationHelper
import java.util.UUID

/**
 * A message with an "alert" text: shown as a notification, under "notification_id" when the
 * message gives one.
 */
class AlertMessageHandler(
    private val context: Context,
    private val notificationHelper: NotificationHelper
) : PushMessageHandler {

    override fun match(bundle: Bundle): Boolean = !bundle.getString(FirebaseManager.EXTRA_ALERT).isNullOrEmpty()

    override fun execute(bundle: Bundle) {
        // Already checked by match. This return keeps execute harmless if it is called on its own.
        val alert = bundle.getString(FirebaseManager.EXTRA_ALERT) ?: return
        // For example, "12" gives 12. A missing or non-numeric id such as "abc" gives a random id,
        // so such alerts do not share an id.
        val notificationId = bundle.getString(FirebaseManager.EXTRA_NOTIFICATION_ID)?.toIntOrNull()
            ?: UUID.randomUUID().hashCode()
        notificationHelper.notify(notificationId, notificationHelper.createDefaultNotification(alert))
    }
}
