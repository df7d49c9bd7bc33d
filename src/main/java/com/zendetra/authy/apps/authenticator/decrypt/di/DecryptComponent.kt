/*
 * Dagger subcomponent that fills DecryptAccountsActivity's injected members from DecryptModule's
 * bindings.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di

import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import dagger.Subcomponent

@Subcomponent(modules = [DecryptModule::class])
interface DecryptComponent {

    fun inject(decryptAccountsActivity: DecryptAccountsActivity)
}
