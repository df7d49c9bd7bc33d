package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.models.movingFactor.MovingFactor;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for its time and stores the difference to the device clock, which the codes
 * are generated with. The server's time is read from the Date header of its reply. The outcome is
 * posted on the bus for the PIN screens. The server is the one the other API calls use.
 */
public class TimeSyncService extends JobIntentService {
    private static final int JOB_ID = 1001;

    @Inject
    OkHttpClient httpClient;
    @Inject
    Bus bus;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, TimeSyncService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Authy.getDiComponent(this).inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Request request = new Request.Builder().url(ApiBuilder.getBaseUrl()).head().build();
        try (Response response = httpClient.newCall(request).execute()) {
            Date serverTime = response.headers().getDate("Date");
            if (serverTime == null) {
                throw new IOException("The server reply carries no time");
            }
            MovingFactor.Corrector.updateMovingFactorCorrection(serverTime.getTime());
            bus.post(new TimeSyncSuccessful());
        } catch (IOException e) {
            Log.logException(e);
            bus.post(new TimeSyncFailed());
        }
    }

    public static class TimeSyncSuccessful {
    }

    public static class TimeSyncFailed {
    }
}
