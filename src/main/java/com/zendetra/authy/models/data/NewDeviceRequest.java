/*
 * Gson fills the four string fields from one pending request's JSON, and any absent key makes its
 * getter return null. Being Serializable lets the whole request be passed as one value, e.g. as an
 * Intent extra.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Another device's registration that waits for this device to approve or deny it.
 */
public class NewDeviceRequest implements Serializable {
    @SerializedName("request_id")
    private String requestId;

    @SerializedName("ip")
    private String ip;

    @SerializedName("device_name")
    private String deviceName;

    @SerializedName("os")
    private String os;

    public String getRequestId() {
        return requestId;
    }

    public String getIp() {
        return ip;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOs() {
        return os;
    }
}
