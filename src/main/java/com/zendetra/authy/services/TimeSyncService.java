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

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for its time and stores the difference to the device clock, which the codes
 * are generated with. The server tells its time (in seconds) at /json/time. The outcome is posted
 * on the bus for the PIN screens. The server is the one the other API calls use.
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
        Request request = new Request.Builder().url(HttpUrl.get(ApiBuilder.getBaseUrl()).resolve("/json/time")).build();
        try (Response response = httpClient.newCall(request).execute()) {
            long serverTime = new JSONObject(response.body().string()).getLong("time");
            MovingFactor.Corrector.updateMovingFactorCorrection(TimeUnit.SECONDS.toMillis(serverTime));
            bus.post(new TimeSyncSuccessful());
        } catch (IOException | JSONException e) {
            Log.logException(e);
            bus.post(new TimeSyncFailed());
        }
    }

    public static class TimeSyncSuccessful {
    }

    public static class TimeSyncFailed {
    }
}
