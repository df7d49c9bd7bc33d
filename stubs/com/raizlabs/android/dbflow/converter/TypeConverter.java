// Stand-in for DBFlow 4.x (no registry serves it here): called members only, rows kept in
// SQLite through the framework SQLiteDatabase, using the SQL that the generated tables give.
package com.raizlabs.android.dbflow.converter;

/** Turns a model field of type ModelClass into the column value of type DataClass and back. */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
