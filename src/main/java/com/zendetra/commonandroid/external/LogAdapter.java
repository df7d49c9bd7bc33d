package com.zendetra.commonandroid.external;

/**
 * Receives the exceptions the library logs (see Logger.addAdapter).
 */
public interface LogAdapter {
    void logException(Exception exception);
}
