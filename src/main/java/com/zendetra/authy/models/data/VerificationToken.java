package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

/**
 * The signed token that the verification SDK checks a phone number with.
 */
public class VerificationToken {
    @SerializedName("jwt_token")
    private String jwtToken;

    public String getJwtToken() {
        return jwtToken;
    }
}
