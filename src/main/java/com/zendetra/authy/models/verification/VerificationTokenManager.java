package com.zendetra.authy.models.verification;

import com.zendetra.authy.api.apis.RegistrationApi;

/**
 * Asks the server for the signed token that a phone verification is started with.
 */
public class VerificationTokenManager {

    private final RegistrationApi registrationApi;

    public VerificationTokenManager(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    /**
     * Blocks until the server answers; phoneNumber is the country code followed by the number.
     */
    public String getToken(String phoneNumber, RegistrationApi.PinType via) {
        return registrationApi.getAuthenticationToken(phoneNumber, via.name())
                .toBlocking()
                .first()
                .getJwtToken();
    }
}
