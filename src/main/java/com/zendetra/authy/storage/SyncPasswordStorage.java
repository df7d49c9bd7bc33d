package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.authy.models.data.sync.SyncPassword;
import com.google.gson.Gson;

/**
 * Keeps the last backup password change the server reported, as JSON in private preferences,
 * until the user has entered the new password.
 */
public class SyncPasswordStorage {

    private static final String PREFERENCES = "com.zendetra.authy.storage.SyncPasswordStorage";
    private static final String KEY = "sync_password";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SyncPasswordStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void save(SyncPassword syncPassword) {
        preferences.edit().putString(KEY, gson.toJson(syncPassword)).apply();
    }

    public SyncPassword load() {
        String json = preferences.getString(KEY, null);
        return json == null ? null : gson.fromJson(json, SyncPassword.class);
    }

    public void clear() {
        preferences.edit().remove(KEY).apply();
    }
}
