package com.zendetra.authy.models.tasks.registration;

/**
 * The server did not answer a pending request before the retries ran out.
 */
public class RequestTimedOutException extends Exception {

    public RequestTimedOutException() {
        super("The request timed out");
    }
}
