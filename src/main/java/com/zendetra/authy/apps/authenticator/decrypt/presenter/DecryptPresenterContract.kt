package com.zendetra.authy.apps.authenticator.decrypt.presenter

/**
 * What the decrypt screen asks of its presenter.
 */
interface DecryptPresenterContract {

    fun decryptApps(password: String)

    fun destroy()
}
