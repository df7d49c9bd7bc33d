/*
 * Keeps both token lists in one preferences file under two keys. Authenticator tokens go through a
 * Gson JSON tree, so fields can be removed before the text is written, while Authy tokens are
 * written directly. load returns a new empty list when nothing is stored, when the JSON is null or
 * when parsing fails, and it logs the parse failure. Both save and load are synchronized on the
 * instance.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Tokens as JSON in shared preferences. An authenticator token that has its encrypted secret is
 * written without its plain one (it is decrypted again with the backup password).
 */
public class DefTokensStorage implements TokensStorage {

    private static final String PREFS = "com.zendetra.authy.tokens";
    private static final String KEY_AUTHENTICATOR = "authenticator_tokens";
    private static final String KEY_AUTHY = "authy_tokens";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public DefTokensStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public List<AuthenticatorToken> loadAuthenticatorTokens() {
        return load(KEY_AUTHENTICATOR, new TypeToken<List<AuthenticatorToken>>() {});
    }

    @Override
    public List<AuthyToken> loadAuthyTokens() {
        return load(KEY_AUTHY, new TypeToken<List<AuthyToken>>() {});
    }

    @Override
    public synchronized void save(List<AuthenticatorToken> authenticatorTokens, List<AuthyToken> authyTokens) {
        // Property names in the tree are the Gson field names, so the checks below depend on the
        // names of AuthenticatorToken's fields. With default Gson settings, null fields are left
        // out, so has("encryptedSecret") is true only when that secret is non-null.
        JsonArray authenticator = gson.toJsonTree(authenticatorTokens).getAsJsonArray();
        for (JsonElement element : authenticator) {
            JsonObject token = element.getAsJsonObject();
            if (token.has("encryptedSecret")) token.remove("decryptedSecret");
        }
        // Both lists are written in one edit; apply updates the in-memory values at once and
        // writes to disk later.
        preferences.edit()
                .putString(KEY_AUTHENTICATOR, authenticator.toString())
                .putString(KEY_AUTHY, gson.toJson(authyTokens))
                .apply();
    }

    private synchronized <T> List<T> load(String key, TypeToken<List<T>> type) {
        String json = preferences.getString(key, null);
        // No key yet, for example on first launch, gives an empty list that the caller can modify.
        if (json == null) return new ArrayList<>();
        try {
            List<T> tokens = gson.fromJson(json, type.getType());
            // Gson returns null for the JSON text null, which is also turned into an empty list.
            return tokens == null ? new ArrayList<T>() : tokens;
        } catch (JsonParseException e) {
            Log.logException(e);
            return new ArrayList<>();
        }
    }
}
