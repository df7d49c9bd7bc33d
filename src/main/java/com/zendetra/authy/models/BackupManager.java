package com.zendetra.authy.models;

/**
 * The backups of the authenticator accounts: whether they are on, the backup password that
 * encrypts them, and whether the backup key still has to be sent to the server.
 */
public interface BackupManager {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isPasswordSet();

    String getPassword();

    void setPassword(String password);

    boolean needsBackupKeyEnrollment();

    void changeBackupKeyEnrollment(boolean needsEnrollment);
}
