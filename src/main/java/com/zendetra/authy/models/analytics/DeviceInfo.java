/*
 * An immutable holder of three device strings, each set once in the constructor and read back
 * through getters. Nothing is validated, so any of the three may be null.
 */
package com.zendetra.authy.models.analytics;

/**
 * The device fields put on every analytics event.
 */
public class DeviceInfo {

    private final String deviceAnonymousId;
    private final String deviceType;
    private final String sessionId;

    public DeviceInfo(String deviceAnonymousId, String deviceType, String sessionId) {
        this.deviceAnonymousId = deviceAnonymousId;
        this.deviceType = deviceType;
        this.sessionId = sessionId;
    }

    public String getDeviceAnonymousId() {
        return deviceAnonymousId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSessionId() {
        return sessionId;
    }
}
