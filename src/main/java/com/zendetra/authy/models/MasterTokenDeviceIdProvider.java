package com.zendetra.authy.models;

import android.content.Context;

/**
 * The device id is the one the master app was registered with.
 */
public class MasterTokenDeviceIdProvider implements DeviceIdProvider {

    private final Context context;

    public MasterTokenDeviceIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        return String.valueOf(MasterApp.getDeviceId());
    }
}
