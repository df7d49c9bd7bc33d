package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.Authy;

/**
 * The legacy (unencrypted) form of the user's id and secret key, one preferences file per
 * keychain suffix. AuthyData2 reads it once to migrate it and then resets it.
 */
public class AuthyData implements AuthyDataProvider {

    private static final String ID_KEY = "id";
    private static final String SECRET_KEY = "secret_key";

    private final SharedPreferences preferences;

    public AuthyData(String keychainSuffix) {
        preferences = Authy.getAppContext().getSharedPreferences(keychainSuffix, Context.MODE_PRIVATE);
    }

    /**
     * -1 when no id is stored.
     */
    @Override
    public int getId() {
        return preferences.getInt(ID_KEY, -1);
    }

    public void setId(int id) {
        preferences.edit().putInt(ID_KEY, id).apply();
    }

    /**
     * "" when no key is stored.
     */
    @Override
    public String getSecretKey() {
        return preferences.getString(SECRET_KEY, "");
    }

    public void setSecretKey(String secretKey) {
        preferences.edit().putString(SECRET_KEY, secretKey).apply();
    }

    @Override
    public boolean isValid() {
        return getId() != -1 && !getSecretKey().isEmpty();
    }

    public void resetData() {
        preferences.edit().clear().apply();
    }
}
