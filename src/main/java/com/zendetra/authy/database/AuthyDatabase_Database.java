package com.zendetra.authy.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Written by hand in the form DBFlow generates: registers the two tables of AuthyDatabase.
 */
public final class AuthyDatabase_Database extends DatabaseDefinition {

  public AuthyDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new AccountModel_Table(holder, this), holder);
    addModelAdapter(new OneTouchAccountModel_Table(holder, this), holder);
  }

  @Override
  public final int getDatabaseVersion() {
    return AuthyDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return AuthyDatabase.NAME;
  }
}
