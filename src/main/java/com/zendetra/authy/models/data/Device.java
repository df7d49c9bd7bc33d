package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;
import com.zendetra.authy.R;

import java.io.Serializable;
import java.util.Date;

/**
 * One of the user's devices, as the device list of the server gives it.
 */
public class Device implements Serializable {

    /**
     * The kind of device, from "device_type"; an unknown kind shows as UNKNOWN.
     */
    public enum DeviceType {
        ANDROID("Android"),
        IOS("iOS"),
        DESKTOP("Desktop"),
        UNKNOWN("Unknown");

        private final String name;

        DeviceType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getDrawable() {
            return R.drawable.ic_existing_device_icon;
        }
    }

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    /** Seconds since the epoch; 0 while the device has never synced. */
    @SerializedName("last_sync_date")
    private long lastSyncDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Date getLastSyncDate() {
        return new Date(lastSyncDate * 1000);
    }

    /**
     * A device with no sync data yet.
     */
    public boolean isFirstLoad() {
        return lastSyncDate == 0;
    }

    public DeviceType getDeviceType() {
        for (DeviceType type : DeviceType.values()) {
            if (type.name().equalsIgnoreCase(deviceType)) return type;
        }
        return DeviceType.UNKNOWN;
    }

    public int getDefaultIconResource() {
        return R.drawable.ic_existing_device_icon;
    }
}
