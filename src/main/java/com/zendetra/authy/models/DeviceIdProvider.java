/*
 * Gives this device's id, which DevicesCollection matches against the stored devices.
 */
package com.zendetra.authy.models;

public interface DeviceIdProvider {
    String getDeviceId();
}
