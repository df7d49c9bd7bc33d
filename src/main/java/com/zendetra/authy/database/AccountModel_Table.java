/*
 * Maps AccountModel objects to the SQLite table `accounts` for DBFlow. It declares column
 * properties for queries, binds model fields into insert, update and delete statements, reads rows
 * back from cursors, and supplies the SQL strings for those statements. device_id is the primary
 * key, and updates, deletes and existence checks all locate the row by it. The keypair column is
 * stored as TEXT through a KeyPairConverter taken from the DatabaseHolder when the adapter is
 * constructed. The eight columns must appear in the same order in ALL_COLUMN_PROPERTIES, the
 * insert and update queries and each bind method.
 */
package com.zendetra.authy.database;

import android.content.ContentValues;

import com.zendetra.authy.database.converters.KeyPairConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.security.KeyPair;

public final class AccountModel_Table extends ModelAdapter<AccountModel> {
  /**
   * Primary Key.
   */
  public static final Property<String> device_id = new Property<>(AccountModel.class, "device_id");

  public static final Property<String> id = new Property<>(AccountModel.class, "id");

  public static final Property<String> url = new Property<>(AccountModel.class, "url");

  public static final Property<String> name = new Property<>(AccountModel.class, "name");

  public static final Property<String> app_id = new Property<>(AccountModel.class, "app_id");

  /**
   * A static property cannot reach the instance converter field, so the getter looks up the
   * registered AccountModel_Table adapter through FlowManager and reads its converter from there.
   */
  public static final TypeConvertedProperty<String, KeyPair> keypair = new TypeConvertedProperty<String, KeyPair>(AccountModel.class, "keypair", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((AccountModel_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterKeyPairConverter;
      }
    });

  public static final Property<String> signing_key = new Property<>(AccountModel.class, "signing_key");

  public static final Property<Integer> num_pending = new Property<>(AccountModel.class, "num_pending");

  /**
   * Listed in the same order as the columns of the insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{device_id, id, url, name, app_id, keypair, signing_key, num_pending};

  private final KeyPairConverter global_typeConverterKeyPairConverter;

  public AccountModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires that the holder registered a KeyPairConverter for KeyPair. A converter of
    // any other class makes construction throw ClassCastException.
    global_typeConverterKeyPairConverter = (KeyPairConverter) holder.getTypeConverterForClass(KeyPair.class);
  }

  @Override
  public final Class<AccountModel> getModelClass() {
    return AccountModel.class;
  }

  @Override
  public final String getTableName() {
    return "`accounts`";
  }

  @Override
  public final AccountModel newInstance() {
    return new AccountModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to the backtick-quoted form used by the cases, so "url" and "`url`" both
    // return the url property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`device_id`": {
        return device_id;
      }
      case "`id`": {
        return id;
      }
      case "`url`": {
        return url;
      }
      case "`name`": {
        return name;
      }
      case "`app_id`": {
        return app_id;
      }
      case "`keypair`": {
        return keypair;
      }
      case "`signing_key`": {
        return signing_key;
      }
      case "`num_pending`": {
        return num_pending;
      }
      default: {
        // Unknown names throw instead of returning null, so a column name from another table fails
        // immediately.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AccountModel model) {
    values.put("`device_id`", model.deviceId);
    values.put("`id`", model.id);
    values.put("`url`", model.url);
    values.put("`name`", model.name);
    values.put("`app_id`", model.appId);
    // A null keyPair is stored as SQL NULL without calling the converter.
    values.put("`keypair`", model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    values.put("`signing_key`", model.signingKey);
    values.put("`num_pending`", model.numPending);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AccountModel model,
      int start) {
    // Placeholders 1 to 8 are shifted by start so these values can follow earlier bindings. With
    // start 0, deviceId binds to the first ? of the insert query.
    statement.bindStringOrNull(1 + start, model.deviceId);
    statement.bindStringOrNull(2 + start, model.id);
    statement.bindStringOrNull(3 + start, model.url);
    statement.bindStringOrNull(4 + start, model.name);
    statement.bindStringOrNull(5 + start, model.appId);
    statement.bindStringOrNull(6 + start, model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    statement.bindStringOrNull(7 + start, model.signingKey);
    statement.bindLong(8 + start, model.numPending);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AccountModel model) {
    // The eight SET values come first, then deviceId again at position 9 for the WHERE clause. The
    // update therefore targets the row whose key equals the model's current deviceId.
    statement.bindStringOrNull(1, model.deviceId);
    statement.bindStringOrNull(2, model.id);
    statement.bindStringOrNull(3, model.url);
    statement.bindStringOrNull(4, model.name);
    statement.bindStringOrNull(5, model.appId);
    statement.bindStringOrNull(6, model.keyPair != null ? global_typeConverterKeyPairConverter.getDBValue(model.keyPair) : null);
    statement.bindStringOrNull(7, model.signingKey);
    statement.bindLong(8, model.numPending);
    statement.bindStringOrNull(9, model.deviceId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AccountModel model) {
    // Deletion needs only the primary key, which matches the single ? in the delete query.
    statement.bindStringOrNull(1, model.deviceId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AccountModel model) {
    // The OrDefault getters fall back to a default value when the column is absent from the cursor
    // or holds NULL, so partial projections still load.
    model.deviceId = cursor.getStringOrDefault("device_id");
    model.id = cursor.getStringOrDefault("id");
    model.url = cursor.getStringOrDefault("url");
    model.name = cursor.getStringOrDefault("name");
    model.appId = cursor.getStringOrDefault("app_id");
    // keypair is read by hand because it must pass through the converter. An index of -1 means the
    // cursor has no such column.
    int index_keyPair = cursor.getColumnIndex("keypair");
    if (index_keyPair != -1 && !cursor.isNull(index_keyPair)) {
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(cursor.getString(index_keyPair));
    } else {
      // The converter is still called with null, so what an absent key pair becomes is decided by
      // KeyPairConverter.
      model.keyPair = global_typeConverterKeyPairConverter.getModelValue(null);
    }
    model.signingKey = cursor.getStringOrDefault("signing_key");
    model.numPending = cursor.getIntOrDefault("num_pending");
  }

  @Override
  public final boolean exists(AccountModel model, DatabaseWrapper wrapper) {
    // Counts rows that match this model's device_id and reports whether any exist.
    return SQLite.selectCountOf()
    .from(AccountModel.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AccountModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only device_id identifies a row; the other columns play no part in matching.
    clause.and(device_id.eq(model.deviceId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `accounts`(`device_id`,`id`,`url`,`name`,`app_id`,`keypair`,`signing_key`,`num_pending`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id, url and name are NOT NULL ON CONFLICT FAIL, so inserting a null in any of them fails the
    // statement. IF NOT EXISTS means editing this string does not change an existing table.
    return "CREATE TABLE IF NOT EXISTS `accounts`(`device_id` TEXT, `id` TEXT NOT NULL ON CONFLICT FAIL, `url` TEXT NOT NULL ON CONFLICT FAIL, `name` TEXT NOT NULL ON CONFLICT FAIL, `app_id` TEXT, `keypair` TEXT, `signing_key` TEXT, `num_pending` INTEGER, PRIMARY KEY(`device_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `accounts` WHERE `device_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing ? is bound to deviceId at position 9 by bindToUpdateStatement.
    return "UPDATE `accounts` SET `device_id`=?,`id`=?,`url`=?,`name`=?,`app_id`=?,`keypair`=?,`signing_key`=?,`num_pending`=? WHERE `device_id`=?";
  }
}
