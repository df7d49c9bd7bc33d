package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the backup settings in the app's private preferences.
 */
public class BackupManagerImpl implements BackupManager {

    private static final String PREFERENCES = "com.zendetra.authy.models.BackupManager";
    private static final String KEY_ENABLED = "backups_enabled";
    private static final String KEY_PASSWORD = "backups_password";
    private static final String KEY_NEEDS_ENROLLMENT = "backup_key_needs_enrollment";

    private final SharedPreferences preferences;

    public BackupManagerImpl(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isEnabled() {
        return preferences.getBoolean(KEY_ENABLED, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    @Override
    public boolean isPasswordSet() {
        String password = getPassword();
        return password != null && !password.isEmpty();
    }

    @Override
    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    @Override
    public void setPassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    @Override
    public boolean needsBackupKeyEnrollment() {
        return preferences.getBoolean(KEY_NEEDS_ENROLLMENT, false);
    }

    @Override
    public void changeBackupKeyEnrollment(boolean needsEnrollment) {
        preferences.edit().putBoolean(KEY_NEEDS_ENROLLMENT, needsEnrollment).apply();
    }
}
