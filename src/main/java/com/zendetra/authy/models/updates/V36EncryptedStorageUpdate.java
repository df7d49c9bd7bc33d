package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.di.modules.ModelsModule;
import com.zendetra.authy.models.analytics.AnalyticsControllerImpl;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;

/**
 * Data written by a version before 36 was encrypted with the basic key; from 36 on the Keystore
 * holds the key. The migration is built over the same storages the graph uses, so it moves the
 * entries the app reads. A fresh install (no stored version) has nothing to move.
 */
public class V36EncryptedStorageUpdate extends UpdateTask {
    private static final int VERSION = 36;

    private final Context context;
    private final int storedVersion;

    public V36EncryptedStorageUpdate(Context context, int storedVersion, UpdateRunner updateRunner) {
        super(updateRunner);
        this.context = context;
        this.storedVersion = storedVersion;
    }

    @Override
    public boolean isNeeded() {
        return storedVersion > 0 && storedVersion < VERSION;
    }

    @Override
    protected void update() {
        ModelsModule modelsModule = new ModelsModule();
        EncryptedStorageMigration migration = modelsModule.provideEncryptedStorageMigration(
                modelsModule.provideBaseApiLevelStorage(context),
                modelsModule.provideEncryptedStorage(context),
                modelsModule.provideKeyPairManager(context),
                AnalyticsControllerImpl.get(context));
        if (migration.isMigrationAvailable()) {
            migration.performMigration();
        }
    }
}
