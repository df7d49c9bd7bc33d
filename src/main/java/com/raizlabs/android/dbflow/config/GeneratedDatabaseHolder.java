package com.raizlabs.android.dbflow.config;

import com.zendetra.authy.database.AuthyDatabase_Database;
import com.zendetra.authy.database.converters.KeyPairConverter;

import java.security.KeyPair;

/**
 * Written by hand in the form DBFlow generates (FlowManager finds it by this name): the app's
 * type converter and database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    typeConverters.put(KeyPair.class, new KeyPairConverter());
    new AuthyDatabase_Database(this);
  }
}
