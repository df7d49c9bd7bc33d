/*
 * Creates the app's notification channels and posts, cancels and inspects notifications. As a
 * ContextWrapper, it resolves strings, colors and icons through the wrapped context. On API 26 and
 * above, the init block registers six channels each time an instance is built. getChannelId maps a
 * push type carried in an intent extra to one of those channels, and createDefaultNotification
 * builds a plain message notification for the message channel. Every call goes through the
 * nullable NotificationManager: with a null manager, no channels are created, notify and cancel do
 * nothing, and priority lookups return null.
 */
package com.zendetra.authy.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringDef
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import javax.inject.Inject

class NotificationHelper @Inject constructor(context: Context, private val notificationManager: NotificationManager?) : ContextWrapper(context) {

    companion object {
        /**
         * Channels are identified by these IDs, so renaming one registers a new channel instead of
         * updating the existing one.
         */
        const val APPROVAL_REQUEST_CHANNEL = "APPROVAL_REQUEST_CHANNEL"
        const val NEW_DEVICE_REQUEST_CHANNEL = "NEW_DEVICE_REQUEST_CHANNEL"
        const val DEVICES_CHANNEL = "DEVICES_CHANNEL"
        const val SUPPORT_CHANNEL = "SUPPORT_CHANNEL"
        const val TOKENS_CHANNEL = "TOKENS_CHANNEL"
        const val MESSAGE_CHANNEL = "MESSAGE_CHANNEL"

        /**
         * Push type values found under FirebaseManager.EXTRA_TYPE; getChannelId maps them to
         * channels.
         */
        const val OPEN_TOKEN_TYPE = "open_token"
        const val SHOW_DEVICES_TYPE = "show_devices"
        const val CHANGE_PHONE_TYPE = "change_phone"
        const val ONETOUCH_APPROVAL_REQUEST_TYPE = "onetouch_approval_request"
        const val ADD_DEVICE_TYPE = "add_device"

        /**
         * Labels returned by getCurrentChannelPriority.
         */
        const val HIGH = "High"
        const val DEFAULT = "Default"
        const val LOW = "Low"
        const val MIN = "Min"

        /**
         * These SOURCE-retention StringDefs are checked only by lint and have no effect at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            value = [
                APPROVAL_REQUEST_CHANNEL,
                NEW_DEVICE_REQUEST_CHANNEL,
                DEVICES_CHANNEL,
                SUPPORT_CHANNEL,
                TOKENS_CHANNEL,
                MESSAGE_CHANNEL
            ]
        )
        annotation class ChannelId

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(value = [HIGH, DEFAULT, LOW, MIN])
        @Target(AnnotationTarget.TYPE)
        annotation class ChannelPriorityName

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(value = [
            SHOW_DEVICES_TYPE,
            CHANGE_PHONE_TYPE,
            OPEN_TOKEN_TYPE,
            ONETOUCH_APPROVAL_REQUEST_TYPE,
            ADD_DEVICE_TYPE
        ])
        annotation class NotificationType
    }

    init {
        // Channels exist only from API 26; on older versions nothing is registered and
        // notifications carry their own settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        // Registering IDs that already exist refreshes names and descriptions but does not raise
        // an importance the channel already has, so a higher importance set here may not reach
        // installed devices.
        notificationManager?.createNotificationChannels(channels)
    }

    @get:RequiresApi(api = Build.VERSION_CODES.O)
    private val channels: List<NotificationChannel> get() {
        // Six slots, one per channel ID; filterNotNull turns the array into a non-null list.
        val channels = arrayOfNulls<NotificationChannel>(6)

        var name = getString(R.string.approvals_request_channel)
        var description = getString(R.string.approvals_request_channel_description)
        channels[0] = getChannel(APPROVAL_REQUEST_CHANNEL, name, description, NotificationManager.IMPORTANCE_HIGH)

        name = getString(R.string.new_device_request_channel)
        description = getString(R.string.new_device_request_channel_description)
        channels[1] = getChannel(NEW_DEVICE_REQUEST_CHANNEL, name, description, NotificationManager.IMPORTANCE_HIGH)

        name = getString(R.string.devices_channel)
        description = getString(R.string.devices_channel_description)
        channels[2] = getChannel(DEVICES_CHANNEL, name, description, NotificationManager.IMPORTANCE_HIGH)

        name = getString(R.string.support_channel)
        // The support and message descriptions take the app name as a format argument.
        description = getString(R.string.support_channel_description, getString(R.string.app_name))
        channels[3] = getChannel(SUPPORT_CHANNEL, name, description, NotificationManager.IMPORTANCE_HIGH)

        name = getString(R.string.tokens_channel)
        description = getString(R.string.tokens_channel_description)
        channels[4] = getChannel(TOKENS_CHANNEL, name, description, NotificationManager.IMPORTANCE_DEFAULT)

        name = getString(R.string.message_channel)
        description = getString(R.string.message_channel_description, getString(R.string.app_name))
        channels[5] = getChannel(MESSAGE_CHANNEL, name, description, NotificationManager.IMPORTANCE_LOW)

        return channels.filterNotNull()
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannel(@ChannelId channelId: String, name: String, description: String, importance: Int): NotificationChannel {
        val notificationChannel = NotificationChannel(channelId, name, importance)
        notificationChannel.description = description
        return notificationChannel
    }

    @NotificationType
    fun getChannelId(intent: Intent): String =
        if (intent.hasExtra(FirebaseManager.EXTRA_TYPE)) {
            when (intent.getStringExtra(FirebaseManager.EXTRA_TYPE)) {
                SHOW_DEVICES_TYPE -> DEVICES_CHANNEL
                CHANGE_PHONE_TYPE -> SUPPORT_CHANNEL
                OPEN_TOKEN_TYPE -> TOKENS_CHANNEL
                ONETOUCH_APPROVAL_REQUEST_TYPE -> APPROVAL_REQUEST_CHANNEL
                ADD_DEVICE_TYPE -> NEW_DEVICE_REQUEST_CHANNEL
                else -> MESSAGE_CHANNEL
            }
        }
        else MESSAGE_CHANNEL

    /**
     * Posting again with the same ID replaces the earlier notification, and closeNotification
     * cancels by that ID.
     */
    fun notify(notificationId: Int, notification: Notification) {
        notificationManager?.notify(notificationId, notification)
    }

    // cancels an existing notification. All notifications are identified by a particular ID that is unique within the application.
    fun closeNotification(notificationId: Int) {
        notificationManager?.cancel(notificationId)
    }

    fun getCurrentChannelPriority(channelId: String): @ChannelPriorityName String? =
        when (notificationManager?.getNotificationChannel(channelId)?.importance) {
            4 -> HIGH
            3 -> DEFAULT
            2 -> LOW
            1 -> MIN
            else -> null
        }

    /**
     * Only builds the notification; the caller posts it with notify. It uses MESSAGE_CHANNEL,
     * expands long text through BigTextStyle and is dismissed on tap. The sound and lights
     * defaults apply only where no channel governs them.
     */
    fun createDefaultNotification(message: String): Notification {
        return NotificationCompat.Builder(this, MESSAGE_CHANNEL)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setColor(ContextCompat.getColor(this, R.color.primary))
            .setTicker(message)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            .build()
    }
}
