/*
 * Keeps the server's token type list as a JSON string in private preferences and holds the parsed
 * array in memory after the first read or save. getAccountType walks the array to pick a type for
 * an account, and getProperty returns one property of the first entry with a given type. Both save
 * and the lazy load are synchronized on this object.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.models.tokens.TokensConfigOld;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * TokensConfig kept in shared preferences. Types are tried in the server's order; the first whose
 * criteria match wins (the same rules as TokensConfigOld.match).
 */
public class DefTokensConfig implements TokensConfig {

    private static final String PREFS = "com.zendetra.authy.tokens_config";
    private static final String KEY_VERSION = "version";
    private static final String KEY_TOKENS = "tokens";

    private final SharedPreferences preferences;
    private JsonArray tokens;

    public DefTokensConfig(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getVersion() {
        return preferences.getInt(KEY_VERSION, 0);
    }

    @Override
    public void setVersion(int version) {
        preferences.edit().putInt(KEY_VERSION, version).apply();
    }

    @Override
    public synchronized void save(JsonArray tokens) {
        // A null list is kept as an empty array, so later lookups fall back to the default type
        // and null properties.
        this.tokens = tokens == null ? new JsonArray() : tokens;
        preferences.edit().putString(KEY_TOKENS, this.tokens.toString()).apply();
    }

    @Override
    public String getAccountType(String accountName, String issuer) {
        // With no name and no issuer there is nothing to match, so the default type comes back
        // without a lookup.
        if ((accountName == null || accountName.isEmpty()) && issuer == null) return "authenticator";
        String name = accountName == null ? "" : accountName;
        for (JsonElement element : getTokens()) {
            if (!element.isJsonObject()) continue;
            JsonObject token = element.getAsJsonObject();
            // An entry lacking name, pattern or issuer passes null for that field to match.
            if (TokensConfigOld.match(name, issuer, string(token, "name"), string(token, "pattern"), string(token, "issuer"))) {
                String type = string(token, "type");
                // A matching entry without a type is skipped and the search goes on.
                if (type != null) return type;
            }
        }
        return "authenticator";
    }

    @Override
    public String getProperty(String type, String name) {
        for (JsonElement element : getTokens()) {
            if (!element.isJsonObject()) continue;
            JsonObject token = element.getAsJsonObject();
            // Only the first entry with this type is read, even when it lacks the property; type
            // must not be null, since equals is called on it.
            if (type.equals(string(token, "type"))) return string(token, name);
        }
        return null;
    }

    private synchronized JsonArray getTokens() {
        if (tokens == null) {
            String stored = preferences.getString(KEY_TOKENS, null);
            // Parsed once; a stored value that is not a JSON array makes getAsJsonArray throw.
            tokens = stored == null ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
        }
        return tokens;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // An absent key or a JSON null gives null, and getAsString turns number and boolean
        // primitives into their text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
