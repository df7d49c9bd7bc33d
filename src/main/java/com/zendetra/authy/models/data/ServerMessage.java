package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * A plain reply of the server, e.g. {"message":"Token reported","success":true}; error bodies
 * carry the same "message".
 */
public class ServerMessage {
    @SerializedName("message")
    private String message;

    @SerializedName("success")
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSucessful() {
        return success;
    }
}
