/*
 * Holds the server timestamp of the backup password and whether it has been marked expired. The
 * timestamp is set once in the constructor. The expired flag starts false and is changed through
 * setExpired. toString prints both values.
 */
package com.zendetra.authy.models;

/**
 * Stored as JSON by DefPasswordTimeStampProvider.
 */
public class PasswordTimeStamp {

    private Long timestamp;
    private boolean expired;

    public PasswordTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public String toString() {
        return "PasswordTimeStamp{timestamp=" + timestamp + ", expired=" + expired + "}";
    }
}
