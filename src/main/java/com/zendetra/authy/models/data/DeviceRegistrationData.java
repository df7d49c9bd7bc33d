package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * A registered device: its id, its secret seed and the id of its user.
 */
public class DeviceRegistrationData {
    @SerializedName("device_id")
    private String id;

    @SerializedName("secret_seed")
    private String secretSeed;

    @SerializedName("authy_id")
    private String authyId;

    public String getId() {
        return id;
    }

    public String getSecretSeed() {
        return secretSeed;
    }

    public String getAuthyId() {
        return authyId;
    }
}
