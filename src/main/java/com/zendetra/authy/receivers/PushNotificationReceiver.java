/*
 * Turns a push broadcast into a notification the user can tap. After injection it reads the alert
 * text and copies every extra of the broadcast onto the app's launch intent. It wraps that intent
 * in a PendingIntent and posts a big-text notification through NotificationHelper, on the channel
 * NotificationHelper picks from the broadcast. It returns without posting when there is no alert
 * text or no launch intent.
 */
package com.zendetra.authy.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Push messages of the other types (show devices, change phone, open token, add device): the
 * "alert" text is shown on the channel of the message's type, and a tap opens the app with the
 * message's extras.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    @Inject
    TokensCollection tokensCollection;

    @Inject
    NotificationHelper notificationHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system constructs the receiver, so its fields are injected at the start of
        // onReceive.
        Authy.getDiComponent(context).inject(this);
        String alert = intent.getStringExtra(FirebaseManager.EXTRA_ALERT);
        if (alert == null) {
            return;
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open == null) {
            return;
        }
        open.putExtras(intent);
        // A random id keeps notifications from replacing one another; used as the request code, it
        // also keeps their PendingIntents and extras apart.
        int notificationId = UUID.randomUUID().hashCode();
        // FLAG_ONE_SHOT lets the tap be used once, and FLAG_IMMUTABLE keeps the copied extras from
        // being changed when the intent is sent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        notificationHelper.notify(notificationId, new NotificationCompat.Builder(context, notificationHelper.getChannelId(intent))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
