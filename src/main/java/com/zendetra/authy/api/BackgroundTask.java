/*
 * Lets a subclass do blocking work in run on a shared thread pool. execute submits run to the pool
 * and posts its value, or any Exception it throws, back to the main looper. There the callback
 * receives onSuccess, or onFail with the exception passed through ExceptionHelper.INSTANCE.create.
 */
package com.zendetra.authy.api;

import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.exceptions.ExceptionHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs run() off the main thread and hands its result, or its exception, to the callback on the
 * main thread.
 */
public abstract class BackgroundTask<T> {

    /**
     * A single cached pool serves every task; it makes threads as needed and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final DefaultCallback<T> callback;

    public BackgroundTask(DefaultCallback<T> callback) {
        this.callback = callback;
    }

    public abstract T run() throws Exception;

    public void execute() {
        // The Handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread calls execute.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final T result = run();
                mainThread.post(() -> callback.onSuccess(result));
            } catch (final Exception e) {
                mainThread.post(() -> callback.onFail(ExceptionHelper.INSTANCE.create(e)));
            }
        });
    }
}
