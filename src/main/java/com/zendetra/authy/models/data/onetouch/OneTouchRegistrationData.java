package com.zendetra.authy.models.data.onetouch;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to enabling push approvals of an app on this device.
 */
public class OneTouchRegistrationData {
    @SerializedName("app_id")
    private String appId;

    @SerializedName("enabled")
    private boolean enabled;

    public String getAppId() {
        return appId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
