package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Posted on the bus while a token's backup is uploaded.
 */
public class TokenUploadingEvent {

    private final AuthenticatorToken data;

    public TokenUploadingEvent(AuthenticatorToken data) {
        this.data = data;
    }

    public AuthenticatorToken getData() {
        return data;
    }
}
