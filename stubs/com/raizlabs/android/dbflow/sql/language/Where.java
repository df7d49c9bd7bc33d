// Stand-in for DBFlow 4.x (no registry serves it here): called members only, rows kept in
// SQLite through the framework SQLiteDatabase, using the SQL that the generated tables give.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM the model's table, with the conditions given to where (values as parameters). */
public class Where<T> {

    private final Select select;
    private final Class<T> table;
    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.and(operator);
        }
        return this;
    }

    public boolean hasData() {
        return hasData(FlowManager.getWritableDatabaseForTable(table));
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper)) {
            return cursor.moveToFirst() && (!select.count || cursor.getLong(0) > 0);
        }
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(FlowManager.getWritableDatabaseForTable(table))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    public T querySingle() {
        // Loads every matching row and keeps the first, or null when none match; DBFlow's own
        // querySingle adds LIMIT 1 to the query first.
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder(select.count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ");
        sql.append(FlowManager.getModelAdapter(table).getTableName());
        List<String> args = new ArrayList<>();
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        // Condition values go to rawQuery as bound arguments here, whereas DBFlow writes them into
        // the SQL text and passes no arguments.
        return wrapper.rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
