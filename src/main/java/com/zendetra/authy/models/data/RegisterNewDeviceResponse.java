package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to starting a device registration: the id to poll its status with.
 */
public class RegisterNewDeviceResponse {
    @SerializedName("request_id")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
