package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's devices, as the device list of the server gives them.
 */
public class DevicesResponse {
    @SerializedName("devices")
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }
}
