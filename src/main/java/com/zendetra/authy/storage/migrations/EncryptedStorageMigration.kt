/*
 * Moves encrypted entries from a secret key held in basic storage to one held in the Android
 * keystore, once a device that first ran below Marshmallow runs Marshmallow or later.
 * isMigrationAvailable decides from the stored base API level whether to try. performMigration
 * then re-encrypts each entry under the keystore key, clears the basic key and sends start,
 * success or failure events to analytics.
 */
package com.zendetra.authy.storage.migrations

import android.os.Build
import android.text.TextUtils
import com.zendetra.authy.Authy
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.storage.BaseApiLevelStorage
import com.zendetra.authy.util.Log
import com.zendetra.commonandroid.external.TwilioException
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager

/**
 * This class is responsible for performing the migration from Basic encryption used on OS < Marshmallow
 * to Keystore encryption, that is used on OS >= Marshmallow.
 */
class EncryptedStorageMigration(
    private val baseApiLevelStorage: BaseApiLevelStorage,
    private val encryptedStorage: EncryptedStorage,
    private val keyPairManager: KeyPairManager,
    private val analyticsController: AnalyticsController) {

    /**
     * Example: base level 22 on a device now at 23 gives true, and base 23 gives false. A base of
     * -1, meaning nothing was stored, also passes every check, so the base level should be stored
     * before this is called.
     */
    fun isMigrationAvailable(): Boolean {
        val baseApiLevel = baseApiLevelStorage.getBaseApiLevel()
        return baseApiLevel < Build.VERSION.SDK_INT &&
                baseApiLevel < Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun performMigration() {
        val to = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.KEYSTORE)
                .build(Authy.getAppContext(), keyPairManager)

        // An existing keystore key means the copy already happened, so a second call does nothing.
        if (to.isSecretKeyStored) {
            // We already migrated
            return
        }

        val from = SecretKeyManager.Builder().setStorageType(SecretKeyManager.StorageType.BASIC)
                .build(Authy.getAppContext(), keyPairManager)
        // Without a basic key there is no old data to read, so there is nothing to move.
        if (!from.isSecretKeyStored) {
            return
        }

        val keys = encryptedStorage.keySet()

        try {
            sendOsMigrationStartedEvent()
            val fromKey = from.secretKey
            val toKey = to.secretKey
            for (key in keys) {
                val data = encryptedStorage.getString(fromKey, key)
                // Empty or missing values are skipped, not written under the new key.
                if (!TextUtils.isEmpty(data)) {
                    encryptedStorage.putString(toKey, key, data)
                }
            }
            // The basic key is cleared only after every entry has been copied; if a
            // TwilioException stops the loop, the key stays in place and the failure event is sent
            // instead of success.
            from.clearSecretKey()
            sendOsMigrationSucceededEvent()
        } catch (e: TwilioException) {
            sendOsMigrationFailedEvent(e)
            Log.d("Unable to migrate encrypted storage")
        }
    }

    private fun sendOsMigrationStartedEvent() {
        val customEvent = EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED) as EncryptedStorageEvent
        analyticsController.sendEncryptedStorageEvent(customEvent)
    }

    private fun sendOsMigrationSucceededEvent() {
        val customEvent = EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_SUCCEEDED) as EncryptedStorageEvent
        analyticsController.sendEncryptedStorageEvent(customEvent)
    }

    private fun sendOsMigrationFailedEvent(exception: TwilioException) {
        val customEvent = EventFactory
                            .createEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED) as EncryptedStorageEvent
        // The failure event carries the exception's stack trace as text.
        customEvent.setStackTrace(android.util.Log.getStackTraceString(exception))
        analyticsController.sendEncryptedStorageEvent(customEvent)
    }
}
