package com.zendetra.authy.util;

/**
 * The app's logger: debug output goes to the Android log only in debug builds, errors and
 * exceptions always do.
 */
public final class Log {

    private static final String TAG = "Authy";

    private Log() {
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(Class<?> source, String message) {
        d(source.getSimpleName(), message);
    }

    /**
     * With arguments the message is a String.format pattern, e.g. d(TAG, "type %s", type).
     */
    public static void d(String tag, String message, Object... args) {
        if (com.zendetra.authy.BuildConfig.DEBUG) {
            android.util.Log.d(tag, args.length == 0 ? String.valueOf(message) : String.format(message, args));
        }
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(Class<?> source, String message, Throwable throwable) {
        android.util.Log.e(source.getSimpleName(), String.valueOf(message), throwable);
    }

    public static void logException(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * Records a problem that has no exception of its own as one.
     */
    public static void logForExceptions(String message) {
        logException(new Exception(message));
    }
}
