/*
 * Carries the error of a failed approval-request fetch, unchanged, to whoever receives the event.
 */
package com.zendetra.authy.models.push;

/**
 * Posted when fetching approval requests failed.
 */
public class FetchApprovalRequestsFailedEvent {

    private final Throwable error;

    public FetchApprovalRequestsFailedEvent(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
