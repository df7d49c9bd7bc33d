package com.zendetra.authy.database;

/**
 * The app's DBFlow database; its tables are registered by AuthyDatabase_Database.
 */
public final class AuthyDatabase {

    public static final String NAME = "AuthyDatabase";

    public static final int VERSION = 1;

    private AuthyDatabase() {
    }
}
