/*
 * Holds a user id and secret key for one keychain suffix in EncryptedStorage, encrypted with the
 * key from SecretKeyManager under the entries suffix+"Id" and suffix+"Secret". The first
 * constructor reads those entries; when they are absent or unreadable it falls back to the legacy
 * AuthyData, copies valid values across, clears the legacy copy, records the storage version and
 * reports analytics events. The second constructor writes supplied values and clears any legacy
 * copy; if writing fails it clears the encryption key and stores the values in the legacy
 * AuthyData instead. Both constructors fix id and secretKey in final fields, so later storage
 * changes are not seen by this object.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;
import com.zendetra.commonandroid.external.TwilioException;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import java.security.Key;

/**
 * Stores the user id and secret key in encrypted storage.
 */
public class AuthyData2 implements AuthyDataProvider {

    public static final String SECRET_KEY_FILE = "com.zendetra.authy.secret_key";
    /**
     * Recorded per suffix through AuthyDataVersionStorage once values are written to encrypted
     * storage.
     */
    protected static int STORAGE_VERSION = 2;

    private final int id;
    private final String secretKey;

    private final String keychainSuffix;
    private final SecretKeyManager secretKeyManager;
    private final EncryptedStorage encryptedStorage;
    private final BaseApiLevelStorage baseApiLevelStorage;
    private final AuthyDataVersionStorage authyDataVersionStorageProvider;

    public AuthyData2(String keychainSuffix, EncryptedStorage encryptedStorage, SecretKeyManager secretKeyManager, BaseApiLevelStorage baseApiLevelStorage, AuthyDataVersionStorage authyDataVersionStorageProvider, AnalyticsController analyticsController) {
        this.encryptedStorage = encryptedStorage;
        this.secretKeyManager = secretKeyManager;
        this.baseApiLevelStorage = baseApiLevelStorage;
        this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;
        this.keychainSuffix = keychainSuffix;

        // Locals collect the result across the fallback and migration branches, because the final
        // fields can be assigned only once, at the end.
        int id;
        String secretKey;
        AuthyData authyData = null;

        try {
            id = idProvider();
            secretKey = secretProvider();
        } catch (TwilioException e) {
            // A storage error is treated like empty storage so that the legacy fallback below
            // runs.
            id = -1;
            secretKey = "";
        }

        // Nothing in encrypted storage: fall back to the legacy data and migrate it
        if (id == -1 || secretKey.equals("")) {
            authyData = new AuthyData(keychainSuffix);
            if (authyData.isValid()) {
                id = authyData.getId();
                secretKey = authyData.getSecretKey();
            } else {
                id = -1;
                secretKey = "";
            }
        }
        // authyData is non-null only on the fallback path, so migration happens only when legacy
        // values were actually used.
        if(authyData != null && authyData.isValid()) {
            try {
                sendMigrationStartedEvent(keychainSuffix, analyticsController);
                // Both encrypted writes come before resetData, so the legacy copy is erased only
                // after both succeed; the version is stored last.
                setId(id);
                setSecretKey(secretKey);
                authyData.resetData();
                sendMigrationSucceededEvent(keychainSuffix, analyticsController);
                storeCurrentStorageVersion();
            } catch (TwilioException e) {
                // The legacy data is not reset on failure, so a later construction finds it again
                // and repeats the migration. The values already read are still kept in this
                // object.
                clearEncryptedStorageSecretKey();
                sendMigrationFailedEvent(keychainSuffix, analyticsController, e);
            }
        }
        this.id = id;
        this.secretKey = secretKey;
    }

    public AuthyData2(String keychainSuffix, int id, String secretKey, EncryptedStorage encryptedStorage, SecretKeyManager secretKeyManager, BaseApiLevelStorage baseApiLevelStorage, AuthyDataVersionStorage authyDataVersionStorageProvider, AnalyticsController analyticsController) {
        this.encryptedStorage = encryptedStorage;
        this.secretKeyManager = secretKeyManager;
        this.keychainSuffix = keychainSuffix;
        this.baseApiLevelStorage = baseApiLevelStorage;
        this.authyDataVersionStorageProvider = authyDataVersionStorageProvider;
        try {
            setId(id);
            setSecretKey(secretKey);
            storeCurrentStorageVersion();
            // The legacy store is cleared only after the new values and the version have been
            // written.
            AuthyData authyData = new AuthyData(keychainSuffix);
            if(authyData.isValid()) {
                sendMigrationStartedEvent(keychainSuffix, analyticsController);
                authyData.resetData();
                sendMigrationSucceededEvent(keychainSuffix, analyticsController);
            }
        } catch (TwilioException e) {
            clearEncryptedStorageSecretKey();
            // On failure the supplied values go into the legacy store so they are kept. The
            // failure event is sent only when that store already held valid data before being
            // overwritten.
            AuthyData authyData = new AuthyData(keychainSuffix);
            if(authyData.isValid()) {
                sendMigrationFailedEvent(keychainSuffix, analyticsController, e);
            }
            authyData.setId(id);
            authyData.setSecretKey(secretKey);
        }
        this.id = id;
        this.secretKey = secretKey;
    }

    /**
     * @return the user Id.
     */
    @Override
    public int getId() {
        return id;
    }

    /**
     * @return user secret key.
     */
    @Override
    public String getSecretKey() {
        return secretKey;
    }

    /**
     * @return true if both the id and the secret key are set.
     */
    @Override
    public boolean isValid() {
        // -1 is the "no id" sentinel produced by idProvider and by the constructors' fallbacks.
        if(id == -1){
            Logger.log("The secret key for %s is wrong because the id is not set.", keychainSuffix);
            return false;
        }
        if(secretKey == null || secretKey.equals("")){
            Logger.log("The secret key for %s is wrong because the secretKey is empty.", keychainSuffix);
            return false;
        }
        return true;
    }

    private String getKeychainIdKey() {
        // For example a suffix "main" gives the entries "mainId" and "mainSecret".
        return keychainSuffix + "Id";
    }

    private String getKeychainSecretKey() {
        return keychainSuffix + "Secret";
    }

    private void setId(int id) throws TwilioException {
        // The id is stored as decimal text, e.g. 42 becomes "42", which idProvider parses back.
        encryptedStorage.putString(secretKeyProvider(), getKeychainIdKey(),  id + "");
    }

    private void setSecretKey(String secretKey) throws TwilioException {
        encryptedStorage.putString(secretKeyProvider(), getKeychainSecretKey(), secretKey);
    }

    private int idProvider() {
        String id = encryptedStorage.getString(secretKeyProvider(), getKeychainIdKey());

        // A missing or empty entry maps to the -1 sentinel rather than failing to parse.
        if (id == null || id.equals("")) {
            return -1;
        }
        return Integer.parseInt(id);
    }

    private String secretProvider() {
        return encryptedStorage.getString(secretKeyProvider(), getKeychainSecretKey());
    }

    private Key secretKeyProvider() {
        // The key is requested on every storage access, not cached here.
        return secretKeyManager.getSecretKey();
    }

    private void storeCurrentStorageVersion() {
        authyDataVersionStorageProvider.setAuthyDataStorageVersion(keychainSuffix, STORAGE_VERSION);
        baseApiLevelStorage.storeBaseApiLevel();
    }

    private void sendMigrationStartedEvent(String keychainSuffix, AnalyticsController analyticsController) {
        EncryptedStorageEvent encryptedStorageEvent = (EncryptedStorageEvent)EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED);
        encryptedStorageEvent.setDataSuffix(keychainSuffix);
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent);
    }

    private void sendMigrationSucceededEvent(String keychainSuffix, AnalyticsController analyticsController) {
        EncryptedStorageEvent encryptedStorageEvent = (EncryptedStorageEvent)EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED);
        encryptedStorageEvent.setDataSuffix(keychainSuffix);
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent);
    }

    private void sendMigrationFailedEvent(String keychainSuffix, AnalyticsController analyticsController, Exception e) {
        // Logs the exception and attaches its stack trace text to the event before sending it.
        Log.logException(e);
        EncryptedStorageEvent encryptedStorageEvent = (EncryptedStorageEvent)EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED);
        encryptedStorageEvent.setStackTrace(android.util.Log.getStackTraceString(e));
        encryptedStorageEvent.setDataSuffix(keychainSuffix);
        analyticsController.sendEncryptedStorageEvent(encryptedStorageEvent);
    }

    private void clearEncryptedStorageSecretKey() {
        // Errors while clearing the key are logged and swallowed, so the failure path that called
        // this continues.
        try {
            secretKeyManager.clearSecretKey();
        } catch (Exception clearException) {
            Log.logException(clearException);
        }
    }
}
