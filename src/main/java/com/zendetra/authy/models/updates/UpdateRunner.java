package com.zendetra.authy.models.updates;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the needed update tasks one after the other on a worker thread, in the order they were
 * added, and tells the callback on the main thread when all of them succeeded or when the first
 * one failed; the tasks after a failed one do not run.
 */
public class UpdateRunner {

    public interface UpdateCallback {
        void onUpdatesSuccessful();

        void onUpdateFailed(UpdateTask task, Throwable error);
    }

    private final UpdateCallback callback;
    private final List<UpdateTask> tasks = new ArrayList<>();
    private final Queue<UpdateTask> pending = new ArrayDeque<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private boolean running;

    public UpdateRunner(UpdateCallback callback) {
        this.callback = callback;
    }

    public void addTask(UpdateTask task) {
        tasks.add(task);
    }

    /**
     * A call while a run is going on is ignored, so the tasks never run twice at once.
     */
    public synchronized void executeUpdates() {
        if (running) {
            return;
        }
        running = true;
        pending.clear();
        for (UpdateTask task : tasks) {
            if (task.isNeeded()) {
                pending.add(task);
            }
        }
        runNext();
    }

    synchronized void onTaskCompleted(UpdateTask task) {
        runNext();
    }

    synchronized void onTaskFailed(UpdateTask task, Throwable error) {
        running = false;
        pending.clear();
        mainThread.post(() -> callback.onUpdateFailed(task, error));
    }

    private void runNext() {
        UpdateTask next = pending.poll();
        if (next == null) {
            running = false;
            mainThread.post(callback::onUpdatesSuccessful);
        } else {
            executor.execute(next::execute);
        }
    }
}
