package com.zendetra.authy.models;

/**
 * The time (in seconds) the backup password was last set, as the server knows it.
 */
public interface PasswordTimestampProvider {

    long refreshTimestamp();

    boolean isTimeStampSaved();

    void save(Long timestamp);

    long getPasswordTimestamp();

    void expireTimestamp();

    boolean isExpired();
}
