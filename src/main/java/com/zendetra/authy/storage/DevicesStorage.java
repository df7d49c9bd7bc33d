package com.zendetra.authy.storage;

import com.zendetra.authy.models.data.Device;

import java.util.List;

/**
 * The device list of the user as last fetched, kept between runs.
 */
public interface DevicesStorage {

    /**
     * The stored devices; empty before the first fetch.
     */
    List<Device> load();

    void save(List<Device> devices);
}
