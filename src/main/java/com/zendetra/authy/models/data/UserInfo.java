package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * The account of the user: e-mail, phone and whether more devices may be added.
 */
public class UserInfo {
    @SerializedName("email")
    private String email;

    @SerializedName("cellphone")
    private String phone;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("multidevice_enabled")
    private boolean devicesEnabled;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isDevicesEnabled() {
        return devicesEnabled;
    }
}
