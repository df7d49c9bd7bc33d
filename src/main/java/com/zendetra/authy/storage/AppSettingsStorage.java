package com.zendetra.authy.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the installation itself. The app version is the version code whose local data
 * upgrades have run; 0 means none has been recorded yet.
 */
public class AppSettingsStorage {
    private static final String PREFERENCES = "com.zendetra.authy.app_settings";
    private static final String KEY_APP_VERSION = "app_version";

    private final SharedPreferences preferences;

    public AppSettingsStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getAppVersion() {
        return preferences.getInt(KEY_APP_VERSION, 0);
    }

    public void setAppVersion(int appVersion) {
        preferences.edit().putInt(KEY_APP_VERSION, appVersion).apply();
    }
}
