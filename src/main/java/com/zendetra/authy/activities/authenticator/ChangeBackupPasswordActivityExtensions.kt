/*
 * Encrypts the stored apps on the background dispatcher, notifies the activity on the main
 * dispatcher, and then starts the token sync and upload work.
 */
package com.zendetra.authy.activities.authenticator

import com.zendetra.authy.extensions.launch

fun ChangeBackupPasswordActivity.syncAndUploadApps() {
    backgroundDispatcher.launch {
        authenticatorAppsRepository.encryptApps()

        mainDispatcher.launch {
            onTokensEncrypted()
        }

        appsWorker.syncAndUploadTokensWork()
    }
}
