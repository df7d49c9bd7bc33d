/*
 * Contract for the decrypt interactor, which reports results through Output callbacks.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

interface DecryptInteractorContract {

    var output: Output?

    interface Output {
        fun decryptedApps(count: Int? = null)
        fun invalidPassword()
        fun wrongPassword()
    }

    fun decryptApps(password: String)

}
