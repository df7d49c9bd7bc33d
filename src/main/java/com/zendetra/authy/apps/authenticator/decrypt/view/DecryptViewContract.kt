package com.zendetra.authy.apps.authenticator.decrypt.view

import com.zendetra.authy.base.view.BaseView

/**
 * The decrypt screen, told how decrypting with the entered backup password went.
 */
interface DecryptViewContract : BaseView {

    fun wrongPassword()

    fun invalidPassword()

    fun decryptedApps(count: Int)

    fun decryptedAllApps()
}
