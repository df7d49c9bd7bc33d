/*
 * Dagger subcomponent that fills the injected members of the add and edit account activities.
 */
package com.zendetra.authy.apps.authenticator.add.di

import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import dagger.Subcomponent

/**
 * Adding and editing an account share the AddAuthenticatorModule bindings.
 */
@Subcomponent(modules = [AddAuthenticatorModule::class])
interface AddAuthenticatorComponent {

    /**
     * The activity's injected fields stay unset until this runs.
     */
    fun inject(addAuthenticatorActivity: AddAuthenticatorActivity)

    fun inject(editAuthenticatorActivity: EditAuthenticatorActivity)
}
