/*
 * Choices for what follows decryption: scan with an optional URI, edit a token by local id, or
 * nothing.
 */
package com.zendetra.authy.apps.authenticator.decrypt.entity

import android.net.Uri

sealed class NextStepAfterDecrypt {
    data class ScanApp(val data: Uri?) : NextStepAfterDecrypt()
    data class EditApp(val tokenLocalId: String) : NextStepAfterDecrypt()
    object None : NextStepAfterDecrypt()
}
