package com.zendetra.authy.models.exceptions;

/**
 * Thrown when a one-time code can't be computed from the given secret.
 */
public class OtpSourceException extends Exception {

    public OtpSourceException(String message) {
        super(message);
    }

    public OtpSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
