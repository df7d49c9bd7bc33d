package com.zendetra.authy.util;

/**
 * The app's plain debug log of its steps; with arguments the message is a String.format pattern.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Log.d("Authy", message, args);
    }
}
