// Stand-in for DBFlow 4.x (no registry serves it here): called members only, rows kept in
// SQLite through the framework SQLiteDatabase, using the SQL that the generated tables give.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    /** Puts a name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`"))) {
            return "`" + name + "`";
        }
        return name;
    }
}
