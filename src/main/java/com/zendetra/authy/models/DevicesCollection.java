package com.zendetra.authy.models;

import android.content.Context;

import com.squareup.otto.Bus;
import com.zendetra.authy.Authy;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.Device;
import com.zendetra.authy.models.data.DevicesResponse;
import com.zendetra.authy.storage.DevicesStorage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's devices: this one and the others. sync() fetches the list from the server, keeps it
 * in the storage and posts a DevicesUpdatedEvent on the bus.
 */
public class DevicesCollection {

    @Inject DevicesApi devicesApi;
    @Inject UserIdProvider userIdProvider;
    @Inject DeviceIdProvider deviceIdProvider;
    @Inject DevicesStorage devicesStorage;
    @Inject Bus eventBus;

    public DevicesCollection(Context context) {
        Authy.getDiComponent(context).inject(this);
    }

    public void sync() {
        devicesApi.getDevices(userIdProvider.getId(), deviceIdProvider.getDeviceId()).enqueue(new DefaultCallback<DevicesResponse>() {
            @Override
            public void onSuccess(DevicesResponse response) {
                List<Device> devices = response.getDevices() != null ? response.getDevices() : new ArrayList<Device>();
                devicesStorage.save(devices);
                eventBus.post(new DevicesUpdatedEvent(devices));
            }

            @Override
            public void onFail(Throwable error) {
                // The stored list stays as it was.
            }
        });
    }

    /**
     * This device, or null while the list doesn't hold it.
     */
    public Device getCurrent() {
        String deviceId = deviceIdProvider.getDeviceId();
        for (Device device : devicesStorage.load()) {
            if (String.valueOf(device.getId()).equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Every device but this one.
     */
    public List<Device> getOther() {
        String deviceId = deviceIdProvider.getDeviceId();
        List<Device> other = new ArrayList<>();
        for (Device device : devicesStorage.load()) {
            if (!String.valueOf(device.getId()).equals(deviceId)) {
                other.add(device);
            }
        }
        return other;
    }

    /**
     * Posted after each successful sync, with the devices the server gave.
     */
    public static class DevicesUpdatedEvent {
        private final List<Device> devices;

        public DevicesUpdatedEvent(List<Device> devices) {
            this.devices = devices;
        }

        public List<Device> getDevices() {
            return devices;
        }
    }
}
