package com.zendetra.onetouch;

/**
 * Failure of an approval request call. Carries the server's error code when the server answered,
 * or is marked as a connection error when no answer came.
 */
public class OneTouchException extends Exception {

    private final String errorCode;
    private final boolean connectionError;

    public OneTouchException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.connectionError = false;
    }

    public OneTouchException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = null;
        this.connectionError = true;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
