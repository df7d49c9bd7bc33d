/*
 * Handles a push about a new device asking to join the user's account. match accepts only an
 * add-device message, and only while the master app is configured. execute asks the server,
 * asynchronously, for the pending new-device requests of this user and device. When the reply
 * lists at least one request, the confirmation screen opens for the first one.
 */
package com.zendetra.authy.models.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.activities.ConfirmNewDeviceActivity;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.data.NewDeviceRequestsResponse;
import com.zendetra.authy.models.push.messaging.PushMessageHandler;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;

import javax.inject.Inject;

/**
 * A new-device push ("type" add_device) on a registered app: fetches the user's pending
 * new-device requests and opens ConfirmNewDeviceActivity for the first one.
 */
public class AddDeviceMatcher implements PushMessageHandler {

    @Inject MasterApp masterApp;
    @Inject UserIdProvider userIdProvider;
    @Inject DevicesApi devicesApi;

    private final Context context;

    public AddDeviceMatcher(Context context) {
        this.context = context;
        // Injection happens in the constructor, so the fields are set before match or execute can
        // be called.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public boolean match(Bundle bundle) {
        // The constant is compared first, so a bundle without a type gives false rather than
        // failing.
        return NotificationHelper.ADD_DEVICE_TYPE.equals(bundle.getString(FirebaseManager.EXTRA_TYPE))
                && masterApp.isConfigured();
    }

    @Override
    public void execute(Bundle bundle) {
        // enqueue returns at once. The callback runs later, after execute has returned to the
        // parser.
        devicesApi.getNewDeviceRequests(userIdProvider.getId(), MasterApp.getDeviceId()).enqueue(new DefaultCallback<NewDeviceRequestsResponse>() {
            @Override
            public void onSuccess(NewDeviceRequestsResponse response) {
                // A null or empty list opens nothing.
                if (response.getRequests() == null || response.getRequests().isEmpty()) {
                    return;
                }
                // Only the first request is shown, even when the server returns several.
                Intent intent = ConfirmNewDeviceActivity.getIntent(context, response.getRequests().get(0));
                // Needed because the context may not be an Activity, and Android requires a new
                // task to start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFail(Throwable error) {
                // Nothing to show: the request stays pending for the next push.
            }
        });
    }
}
