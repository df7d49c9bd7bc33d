// Stand-in for DBFlow 4.x (no registry serves it here): called members only, rows kept in
// SQLite through the framework SQLiteDatabase, using the SQL that the generated tables give.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** column = value (IS NULL for a null value); the value is passed as a parameter. */
public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final Object value;

    public Operator(String columnName, Object value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(columnName);
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append("=?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }
}
