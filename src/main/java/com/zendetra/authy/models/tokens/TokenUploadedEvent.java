package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Posted on the bus while a token's backup is uploaded.
 */
public class TokenUploadedEvent {

    private final AuthenticatorToken data;

    public TokenUploadedEvent(AuthenticatorToken data) {
        this.data = data;
    }

    public AuthenticatorToken getData() {
        return data;
    }
}
