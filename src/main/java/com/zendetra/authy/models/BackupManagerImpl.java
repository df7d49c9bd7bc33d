/*
 * Stores the backup flags as plain booleans in one private preferences file and the backup
 * password through an encrypted wrapper over that same file. Every read goes to preferences, so
 * this object caches no values.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.twilio.security.storage.EncryptedStorage;
import com.twilio.security.storage.EncryptedStorageKt;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Keeps the backup settings in the app's private preferences, the password encrypted.
 */
public class BackupManagerImpl implements BackupManager {

    private static final String PREFERENCES = "com.zendetra.authy.models.BackupManager";
    private static final String KEY_ENABLED = "backups_enabled";
    private static final String KEY_PASSWORD = "backups_password";
    private static final String KEY_NEEDS_ENROLLMENT = "backup_key_needs_enrollment";

    private final SharedPreferences preferences;
    private final EncryptedStorage passwordStorage;

    public BackupManagerImpl(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Both storages share the file named PREFERENCES, so the password entry sits beside the
        // flags, and clearing that file clears both.
        passwordStorage = EncryptedStorageKt.encryptedPreferences(PREFERENCES, preferences);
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
        // Null, meaning nothing is stored, and an empty string both count as no password.
        return password != null && !password.isEmpty();
    }

    @Override
    public String getPassword() {
        // The encrypted wrapper needs the Kotlin class of the value to decode it, so String.class
        // is mapped to one here.
        return passwordStorage.get(KEY_PASSWORD, JvmClassMappingKt.getKotlinClass(String.class));
    }

    @Override
    public void setPassword(String password) {
        passwordStorage.put(KEY_PASSWORD, password);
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
