// Stand-in for DBFlow 4.x (no registry serves it here): called members only, rows kept in
// SQLite through the framework SQLiteDatabase, using the SQL that the generated tables give.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A condition: appends its SQL with ? for each value, and the values to args. */
public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<String> args);
}
