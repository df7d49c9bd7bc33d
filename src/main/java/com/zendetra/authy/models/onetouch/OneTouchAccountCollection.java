/*
 * Reads and writes the stored OneTouch accounts through DBFlow queries on OneTouchAccountModel.
 * Each read runs a new query on the calling thread, and save and delete pass straight to the
 * model's own DBFlow methods.
 */
package com.zendetra.authy.models.onetouch;

import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.database.OneTouchAccountModel_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The stored OneTouch accounts (DBFlow table `oneTouchAccountModel`).
 */
public class OneTouchAccountCollection {

    public List<OneTouchAccountModel> getAll() {
        return SQLite.select().from(OneTouchAccountModel.class).queryList();
    }

    public OneTouchAccountModel findBySerialId(Long serialId) {
        // A null id returns null without a query. Otherwise the result is the first row with that
        // serial id, or null when no row matches.
        if (serialId == null) {
            return null;
        }
        return SQLite.select().from(OneTouchAccountModel.class)
                .where(OneTouchAccountModel_Table.serial_id.eq(serialId))
                .querySingle();
    }

    public OneTouchAccountModel findByAppId(String appId) {
        // Same contract as findBySerialId, matched on the app id column.
        if (appId == null) {
            return null;
        }
        return SQLite.select().from(OneTouchAccountModel.class)
                .where(OneTouchAccountModel_Table.app_id.eq(appId))
                .querySingle();
    }

    public void save(OneTouchAccountModel model) {
        model.save();
    }

    public void delete(OneTouchAccountModel model) {
        model.delete();
    }
}
