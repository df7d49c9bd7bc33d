/*
 * Stores the device list as JSON through JsonSerializerStorage. load turns the base class's null,
 * which means nothing is stored or the text does not parse, into a new empty list.
 */
package com.zendetra.authy.storage;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zendetra.authy.models.data.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device list as JSON.
 */
public class DevicesStorageImpl extends JsonSerializerStorage<List<Device>> implements DevicesStorage {

    /**
     * The name of the preferences file; a different name would leave lists already stored there
     * unread.
     */
    public static final String STORAGE_LOCATION = "com.zendetra.authy.models.data.Devices";

    public DevicesStorageImpl(Context context) {
        super(context, new TypeToken<List<Device>>() {}, STORAGE_LOCATION);
    }

    @Override
    public List<Device> load() {
        List<Device> devices = super.load();
        return devices != null ? devices : new ArrayList<Device>();
    }
}
