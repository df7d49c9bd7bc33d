package com.zendetra.authy.models.data;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * The display configuration of the authenticator token types, with its version.
 */
public class SyncAuthenticatorResponse {
    @SerializedName("version")
    private int version;

    @SerializedName("tokens")
    private JsonArray tokens;

    public int getVersion() {
        return version;
    }

    public JsonArray getTokens() {
        return tokens;
    }
}
