package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pending new-device requests of the user.
 */
public class NewDeviceRequestsResponse {
    @SerializedName("requests")
    private List<NewDeviceRequest> requests;

    public List<NewDeviceRequest> getRequests() {
        return requests;
    }
}
