package com.zendetra.authy.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Runs a task for each intent on the service's worker thread and posts the subclass's success or
 * failure event on the bus (main thread). In Mode.RETRY (extra "execution_mode", the default) a
 * failed run is tried once more before the failure is posted.
 */
public abstract class AsyncTaskService<T> extends IntentService {

    public static final String EXTRA_EXECUTION_MODE = "execution_mode";

    @Inject
    Bus bus;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public AsyncTaskService(String name) {
        super(name);
    }

    abstract void inject();

    public abstract T run(Intent intent) throws Exception;

    public abstract Object getOnSuccessEvent(T result);

    public abstract Object getOnFailEvent(Throwable throwable);

    @Override
    public void onCreate() {
        super.onCreate();
        inject();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Mode mode = (Mode) intent.getSerializableExtra(EXTRA_EXECUTION_MODE);
        int attempts = mode == null || mode == Mode.RETRY ? 2 : 1;
        Throwable failure = null;
        for (int attempt = 0; attempt < attempts; attempt++) {
            try {
                post(getOnSuccessEvent(run(intent)));
                return;
            } catch (Exception e) {
                Log.logException(e);
                failure = e;
            }
        }
        post(getOnFailEvent(failure));
    }

    private void post(final Object event) {
        mainThread.post(() -> bus.post(event));
    }
}
