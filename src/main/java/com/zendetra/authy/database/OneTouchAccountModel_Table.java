/*
 * Maps OneTouchAccountModel objects to and from the `oneTouchAccountModel` SQLite table for
 * DBFlow. Four columns are declared as static properties. Every bind method writes them in one
 * order, serial_id, app_id, keypair, num_pending, and the INSERT and UPDATE strings below list
 * their placeholders in that same order, so the two must change together. The keypair column holds
 * TEXT produced by a KeyPairConverter, which is taken from the database holder when the adapter is
 * built. serial_id is the single primary key and drives the update, delete and exists lookups.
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

public final class OneTouchAccountModel_Table extends ModelAdapter<OneTouchAccountModel> {
  public static final Property<Long> serial_id = new Property<Long>(OneTouchAccountModel.class, "serial_id");

  public static final Property<String> app_id = new Property<String>(OneTouchAccountModel.class, "app_id");

  /**
   * Stored as TEXT but typed as KeyPair in queries; the getter casts whatever adapter FlowManager
   * holds for the model class to this class and borrows its converter.
   */
  public static final TypeConvertedProperty<String, KeyPair> keypair = new TypeConvertedProperty<String, KeyPair>(OneTouchAccountModel.class, "keypair", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((OneTouchAccountModel_Table)FlowManager.getInstanceAdapter(modelClass)).keyPairConverter;
    }
  });

  public static final Property<Integer> num_pending = new Property<Integer>(OneTouchAccountModel.class, "num_pending");

  /**
   * Listed in the same order as the columns of the insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{serial_id,app_id,keypair,num_pending};

  private final KeyPairConverter keyPairConverter;

  public OneTouchAccountModel_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder keys converters by value type, so this finds the one registered for KeyPair; the
    // cast assumes that converter is a KeyPairConverter.
    keyPairConverter = (KeyPairConverter)holder.getTypeConverterForClass(KeyPair.class);
  }

  @Override
  public final Class<OneTouchAccountModel> getModelClass() {
    return OneTouchAccountModel.class;
  }

  @Override
  public final OneTouchAccountModel newInstance() {
    return new OneTouchAccountModel();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "app_id" and "`app_id`" reach the same
    // case; any other name falls through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`serial_id`": {
        return serial_id;
      }

      case "`app_id`": {
        return app_id;
      }

      case "`keypair`": {
        return keypair;
      }

      case "`num_pending`": {
        return num_pending;
      }

      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OneTouchAccountModel model) {
    values.put("`serial_id`", model.serialId);

    values.put("`app_id`", model.appId);

    // A null keyPair is written as SQL NULL without calling the converter.
    values.put("`keypair`", model.keyPair != null ? keyPairConverter.getDBValue(model.keyPair) : null);

    values.put("`num_pending`", model.numPending);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OneTouchAccountModel model,
      int start) {
    // start shifts all four positions; with start 0, serial_id binds to 1 and num_pending to 4. A
    // null serialId binds NULL, which lets SQLite assign the key because serial_id is a single
    // INTEGER primary key.
    statement.bindNumberOrNull(1 + start, model.serialId);

    statement.bindStringOrNull(2 + start, model.appId);

    statement.bindStringOrNull(3 + start, model.keyPair != null ? keyPairConverter.getDBValue(model.keyPair) : null);

    statement.bindLong(4 + start, model.numPending);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OneTouchAccountModel model) {
    statement.bindNumberOrNull(1, model.serialId);

    statement.bindStringOrNull(2, model.appId);

    statement.bindStringOrNull(3, model.keyPair != null ? keyPairConverter.getDBValue(model.keyPair) : null);

    statement.bindLong(4, model.numPending);

    // Position 5 fills the WHERE serial_id=? placeholder, so the row is matched by the same id
    // that was just written into position 1.
    statement.bindNumberOrNull(5, model.serialId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OneTouchAccountModel model) {
    // The delete query has only the key placeholder.
    statement.bindNumberOrNull(1, model.serialId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OneTouchAccountModel model) {
    // Yields null rather than 0 when the column is absent or NULL.
    model.serialId = cursor.getLongOrDefault("serial_id", null);

    model.appId = cursor.getStringOrDefault("app_id");

    final int keyPairColumnIndex = cursor.getColumnIndex("keypair");
    // An index of -1 means the cursor has no keypair column, as with a projection that leaves it
    // out; that case and a NULL value both pass null to the converter.
    if (keyPairColumnIndex != -1 && !cursor.isNull(keyPairColumnIndex)) {
      model.keyPair = keyPairConverter.getModelValue(cursor.getString(keyPairColumnIndex));
    } else {
      model.keyPair = keyPairConverter.getModelValue(null);
    }

    model.numPending = cursor.getIntOrDefault("num_pending");
  }

  @Override
  public final boolean exists(OneTouchAccountModel model, DatabaseWrapper wrapper) {
    // True when a row whose serial_id equals the model's serialId is present.
    return SQLite.selectCountOf()
    .from(OneTouchAccountModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(
      OneTouchAccountModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(serial_id.eq(model.serialId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `oneTouchAccountModel`(`serial_id`,`app_id`,`keypair`,`num_pending`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // NOT NULL ON CONFLICT FAIL makes an insert or update that carries a null appId fail that
    // statement.
    return "CREATE TABLE IF NOT EXISTS `oneTouchAccountModel`(`serial_id` INTEGER, `app_id` TEXT NOT NULL ON CONFLICT FAIL, `keypair` TEXT, `num_pending` INTEGER, PRIMARY KEY(`serial_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `oneTouchAccountModel` WHERE `serial_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`oneTouchAccountModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders: the four SET values, then the WHERE key, matching the positions bound in
    // bindToUpdateStatement.
    return "UPDATE `oneTouchAccountModel` SET `serial_id`=?,`app_id`=?,`keypair`=?,`num_pending`=? WHERE `serial_id`=?";
  }
}
