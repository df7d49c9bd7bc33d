package com.zendetra.authy.apps.authenticator.decrypt.router

import android.net.Uri

/**
 * Where the decrypt screen goes once the accounts are decrypted.
 */
interface DecryptRouterContract {

    fun goBack()

    fun goToScan(data: Uri?)

    fun goToEditApp(tokenLocalId: String)

    fun destroy()
}
