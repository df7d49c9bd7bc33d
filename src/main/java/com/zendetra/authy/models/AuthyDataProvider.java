package com.zendetra.authy.models;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The user's id and secret key.
 */
public interface AuthyDataProvider {

    int getId();

    String getSecretKey();

    boolean isValid();

    /**
     * Builds the encrypted-storage provider (AuthyData2). The fields are set by the DI component
     * when the factory is created.
     */
    class Factory {

        @Inject
        BackupManager backupManager;

        @Inject
        AuthyDataVersionStorage authyDataVersionStorage;

        @Inject
        EncryptedStorage encryptedStorage;

        @Inject
        SecretKeyManager secretKeyManager;

        @Inject
        KeyPairManager keyPairManager;

        @Inject
        BaseApiLevelStorage baseApiLevelStorage;

        @Inject
        EncryptedStorageMigration encryptedStorageMigration;

        @Inject
        Lazy<AnalyticsController> analyticsController;

        public Factory() {
            Authy.getDiComponent(Authy.getAppContext()).inject(this);
        }

        /**
         * Reads the stored data. Data kept under an older OS's encryption is migrated first, and
         * data of the legacy form is migrated by AuthyData2 itself.
         */
        public AuthyDataProvider create(String keychainSuffix) {
            migrateIfAvailable();
            return new AuthyData2(keychainSuffix, encryptedStorage, secretKeyManager,
                    baseApiLevelStorage, authyDataVersionStorage, analyticsController.get());
        }

        /**
         * Stores the given id (the decimal string the registration response carries) and secret
         * key.
         */
        public AuthyDataProvider create(String keychainSuffix, String id, String secretKey) {
            migrateIfAvailable();
            return new AuthyData2(keychainSuffix, Integer.parseInt(id), secretKey, encryptedStorage, secretKeyManager,
                    baseApiLevelStorage, authyDataVersionStorage, analyticsController.get());
        }

        private void migrateIfAvailable() {
            if (encryptedStorageMigration.isMigrationAvailable()) {
                encryptedStorageMigration.performMigration();
            }
        }
    }
}
