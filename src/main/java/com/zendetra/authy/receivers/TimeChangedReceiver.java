package com.zendetra.authy.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.services.TimeSyncService;

/**
 * A changed device clock makes the stored server time difference stale, so it is measured again.
 */
public class TimeChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            TimeSyncService.enqueueWork(context, new Intent());
        }
    }
}
