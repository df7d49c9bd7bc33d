package com.zendetra.authy.models.data.sync;

import com.google.gson.annotations.SerializedName;

/**
 * The time the backup password was last set.
 */
public class SyncPassword {
    @SerializedName("password_timestamp")
    private long passwordTimestamp;

    public long getPasswordTimestamp() {
        return passwordTimestamp;
    }
}
