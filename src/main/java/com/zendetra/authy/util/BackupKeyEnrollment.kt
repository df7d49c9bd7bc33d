/*
 * Registers a backup public key with the account API when a backup password exists and enrollment
 * is pending. The work runs on the background dispatcher: it makes a fresh salt, derives a key
 * from the password, uploads it, then clears the pending flag.
 */
package com.zendetra.authy.util

import android.util.Base64
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.api.executeCall
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.UserIdProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class BackupKeyEnrollment @Inject constructor(
        private val cryptography: Cryptography,
        @Named("background") private val backgroundDispatcher: CoroutineDispatcher,
        private val backupManager: BackupManager,
        private val userIdProvider: UserIdProvider,
        private val accountApi: AccountApi
) {

    fun enroll() {
        if (backupManager.isPasswordSet() && backupManager.needsBackupKeyEnrollment())
            backgroundDispatcher.launch {
                val salt = cryptography.generateRandomSalt()
                val password = backupManager.getPassword()
                // Derivation and upload both use 500000 iterations; a null key skips the upload
                // and leaves the pending flag set.
                cryptography.generatePublicKey(password, salt, 500000)?.let {
                    try {
                        val encodedPublicKey =
                                Base64.encodeToString(salt.toByteArray(), 0).trim()
                        executeCall(accountApi.uploadBackupKey(
                                userIdProvider.getId(), it,
                                encodedPublicKey,
                                500000
                        ))
                        backupManager.changeBackupKeyEnrollment(false)
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
    }
}
