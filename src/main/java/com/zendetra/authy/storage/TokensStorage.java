package com.zendetra.authy.storage;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.sync.AuthyToken;

import java.util.List;

/**
 * Where the tokens stay between runs. Loaded tokens are not injected yet.
 */
public interface TokensStorage {

    List<AuthenticatorToken> loadAuthenticatorTokens();

    List<AuthyToken> loadAuthyTokens();

    void save(List<AuthenticatorToken> authenticatorTokens, List<AuthyToken> authyTokens);
}
