package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user id in its own private preferences file, so it survives restarts and is gone only
 * when the app data is cleared.
 */
public class DefaultUserIdProvider implements UserIdProvider {
    private static final String PREFERENCES = "com.zendetra.authy.user_id";
    private static final String KEY_USER_ID = "user_id";

    private final SharedPreferences preferences;

    public DefaultUserIdProvider(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public String getId() {
        if (!isSaved()) {
            return null;
        }
        return String.valueOf(preferences.getInt(KEY_USER_ID, 0));
    }

    @Override
    public boolean isSaved() {
        return preferences.contains(KEY_USER_ID);
    }

    @Override
    public void saveId(int id) {
        preferences.edit().putInt(KEY_USER_ID, id).apply();
    }
}
