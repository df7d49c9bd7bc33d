package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * A raw phone number split into its country code and national number.
 */
public class PhoneFormatResponse {
    @SerializedName("country_code")
    private int countryCode;

    @SerializedName("cellphone")
    private String cellphone;

    public int getCountryCode() {
        return countryCode;
    }

    public String getCellphone() {
        return cellphone;
    }
}
