/*
 * Decrypts stored authenticator apps with a backups password and reports the outcome through the
 * output callback. It uses the main dispatcher. On the first successful decryption it stores the
 * password, enables backups and enrolls a backup key. When some apps were already decrypted, the
 * newly decrypted ones are re-encrypted and a sync and upload is scheduled.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.util.BackupKeyEnrollment
import com.zendetra.authy.util.PasswordValidator
import com.zendetra.authy.workers.AppsWorker

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher

class DecryptInteractor @Inject constructor(
    private val repository: AuthenticatorAppsRepositoryContract,
    private val backupManager: BackupManager,
    private val backupKeyEnrollment: BackupKeyEnrollment,
    private val appsWorker: AppsWorker,
    @Named("main") private val mainDispatcher: CoroutineDispatcher
) : DecryptInteractorContract {

    override var output: DecryptInteractorContract.Output? = null

    override fun decryptApps(password: String) {
        mainDispatcher.launch {
            // A badly formed password is rejected before any repository work is done.
            if (!PasswordValidator.isBackupsPasswordValid(password)) {
                output?.invalidPassword()
                return@launch
            }
            val encryptedAppsCount = repository.apps().size
            val decryptedApps = repository.decryptedApps()
            // Every app is already decrypted, so there is nothing to do. decryptedApps is a
            // snapshot taken before this attempt.
            if (encryptedAppsCount == decryptedApps.size) {
                output?.decryptedApps()
                return@launch
            }
            val decryptedAppsCount = repository.decryptApps(password)
            // Zero apps decrypted is treated as a wrong password.
            if (decryptedAppsCount == 0) {
                output?.wrongPassword()
                return@launch
            }
            // No app was decrypted before this attempt, so this password becomes the backup
            // password.
            if (decryptedApps.isEmpty()) {
                backupManager.setPassword(password)
                backupManager.isEnabled = true
                backupManager.changeBackupKeyEnrollment(true)
                backupKeyEnrollment.enroll()
            }
            if (encryptedAppsCount == decryptedAppsCount) {
                output?.decryptedApps()
                return@launch
            }
            // Some apps were already decrypted before this attempt. The newly decrypted apps are
            // found by id against the snapshot and passed to encryptApps, then an upload is
            // queued.
            if (decryptedApps.isNotEmpty()) {
                val newDecryptedApps = repository.decryptedApps()
                val decryptedAppsIds = decryptedApps.mapNotNull { it.id }
                repository.encryptApps(newDecryptedApps.filter {
                    !decryptedAppsIds.contains(it.id)
                })
                appsWorker.syncAndUploadTokensWork()
            }

            // Example: with 5 apps, 2 already decrypted and 3 newly decrypted, 5 == 2+3 reports
            // full success. If only 1 was newly decrypted, the result is decryptedApps(1).
            if (encryptedAppsCount == decryptedApps.size + decryptedAppsCount) {
                output?.decryptedApps()
            } else {
                output?.decryptedApps(decryptedAppsCount)
            }
        }
    }

}
