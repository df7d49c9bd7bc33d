package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keeps one date in the private preferences file named by name.
 */
public class SimpleDateStorage {

    private static final String KEY_DATE = "date";

    private final SharedPreferences preferences;

    public SimpleDateStorage(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored date, or null when none was stored.
     */
    public Date getDate() {
        if (!preferences.contains(KEY_DATE)) {
            return null;
        }
        return new Date(preferences.getLong(KEY_DATE, 0));
    }

    public void setDate(Date date) {
        preferences.edit().putLong(KEY_DATE, date.getTime()).apply();
    }
}
