/*
 * Holds a single instance over one private preferences file, created on the first getInstance call
 * with the app context. getInstance is synchronized, so simultaneous first calls still create only
 * one instance. put writes with apply.
 */
package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.Authy;

/**
 * Old key-value store of the app (kept for TokensConfigOld); an absent key reads as "".
 */
public class KeyStore {

    private static final String PREFS = "com.zendetra.authy.keystore";
    private static KeyStore instance;

    private final SharedPreferences preferences;

    private KeyStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized KeyStore getInstance() {
        if (instance == null) instance = new KeyStore(Authy.getAppContext());
        return instance;
    }

    public String get(String key) {
        // A stored empty value and an absent key both read as "", so callers cannot tell them
        // apart.
        return preferences.getString(key, "");
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
