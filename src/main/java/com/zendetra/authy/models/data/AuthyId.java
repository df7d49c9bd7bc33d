package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a user: the new user's id.
 */
public class AuthyId {

    @SerializedName("authy_id")
    private long authyId;

    public long getAuthyId() {
        return authyId;
    }
}
