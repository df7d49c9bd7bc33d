package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Posted on the bus when a token's backup could not be uploaded.
 */
public class TokenUploadingFailedEvent {

    private final AuthenticatorToken data;
    private final Exception error;

    public TokenUploadingFailedEvent(AuthenticatorToken data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public AuthenticatorToken getData() {
        return data;
    }

    public Exception getError() {
        return error;
    }
}
