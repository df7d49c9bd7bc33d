package com.zendetra.authy.models.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one bus. Events posted from a worker thread are delivered on the main thread, where the
 * subscribing activities run.
 */
public class EventBus extends Bus {
    private static EventBus instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized EventBus get() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(() -> EventBus.super.post(event));
        }
    }
}
