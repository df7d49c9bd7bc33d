package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;
import com.zendetra.authy.models.MasterApp;

/**
 * Status of a phone number: whether its user is new, else the user's id and device count.
 */
public class DeviceStatus {
    @SerializedName("is_user_new")
    private boolean userNew;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("devices_count")
    private int devicesCount;

    public boolean isUserNew() {
        return userNew;
    }

    public long getUserId() {
        return userId;
    }

    public int getDevicesCount() {
        return devicesCount;
    }

    /**
     * Whether this device finished its registration (the master app holds its id and key).
     */
    public static boolean isDeviceRegistered(MasterApp masterApp) {
        return masterApp.isConfigured();
    }
}
