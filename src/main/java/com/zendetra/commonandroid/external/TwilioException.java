package com.zendetra.commonandroid.external;

/**
 * Failure inside the library (crypto, storage). Unchecked: storage reads throw it too.
 */
public class TwilioException extends RuntimeException {

    public TwilioException(String message, Throwable cause) {
        super(message, cause);
    }
}
