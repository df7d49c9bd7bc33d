/*
 * Creates an AuthyToken, injects its members through the DI component and then copies the server
 * app's fields into it. update repeats the copy for tokens that already exist.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.sync.AuthyToken;

/**
 * Builds the app's own tokens from the server's sync answer, injected.
 */
public class AuthyTokensFactory {

    /**
     * Context used only to reach the DI component.
     */
    private final Context context;

    public AuthyTokensFactory(Context context) {
        this.context = context;
    }

    public AuthyToken create(SyncAuthyTokensResponse.App app) {
        AuthyToken token = new AuthyToken();
        inject(token);
        update(token, app);
        return token;
    }

    public void update(AuthyToken token, SyncAuthyTokensResponse.App app) {
        // Six fields are copied from the app; every other field of the token keeps its value.
        token.setSerialId(app.getSerialId());
        token.setName(app.getName());
        token.setSecretSeed(app.getSecretSeed());
        token.setDigits(app.getDigits());
        token.setVersion(app.getVersion());
        token.setTransactionalOtp(app.getTransactionalOtp());
    }

    /**
     * Tokens read from storage get their members here.
     */
    public void inject(AuthyToken token) {
        Authy.getDiComponent(context).inject(token);
    }
}
