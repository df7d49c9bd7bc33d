package com.zendetra.authy.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a new-device request: "pending", then "accepted" (with the PIN that completes the
 * registration) or "denied".
 */
public class StatusResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("pin")
    private String registrationPin;

    public String getRegistrationPin() {
        return registrationPin;
    }

    public boolean isPending() {
        return "pending".equals(status);
    }

    public boolean isAccepted() {
        return "accepted".equals(status);
    }
}
