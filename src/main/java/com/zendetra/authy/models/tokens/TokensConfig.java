package com.zendetra.authy.models.tokens;

import com.google.gson.JsonArray;

/**
 * The server's display configuration of the authenticator token types.
 */
public interface TokensConfig {

    int getVersion();

    void setVersion(int version);

    /**
     * Stores the token types, each an object with "type" and the criteria "name", "issuer",
     * "pattern" and its colours.
     */
    void save(JsonArray tokens);

    /**
     * The type whose criteria match the account name or issuer, "authenticator" when none does.
     */
    String getAccountType(String accountName, String issuer);

    /**
     * A setting of a token type, null when it has none.
     */
    String getProperty(String type, String name);
}
