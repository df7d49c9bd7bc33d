package com.zendetra.authy.util;

/**
 * Rules for the backup password, checked before it encrypts or decrypts any account.
 */
public class PasswordValidator {

    public static final int MIN_BACKUPS_PASSWORD_LENGTH = 8;

    private PasswordValidator() {
    }

    public static boolean isBackupsPasswordValid(String password) {
        return password != null
                && !password.trim().isEmpty()
                && password.length() >= MIN_BACKUPS_PASSWORD_LENGTH;
    }
}
