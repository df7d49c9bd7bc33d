/*
 * Passes each logged exception to the registered LogAdapters in the order they were added; with no
 * adapter registered the exception is dropped.
 */
package com.zendetra.commonandroid.internal.util;

import com.zendetra.commonandroid.external.LogAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the library's logged exceptions to the adapters the app added.
 */
public final class Logger {

    /**
     * Copy-on-write, so adding or clearing adapters while a log call loops is allowed; each loop
     * sees a snapshot.
     */
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void clearAdapters() {
        adapters.clear();
    }

    public static void logException(Exception exception) {
        for (LogAdapter adapter : adapters) {
            adapter.logException(exception);
        }
    }
}
