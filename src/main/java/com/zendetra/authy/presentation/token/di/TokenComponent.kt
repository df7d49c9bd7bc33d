/*
 * Declares a Dagger subcomponent under TokenScope that installs TokenNetworkModule and is built
 * through an argument-free factory.
 */
package com.zendetra.authy.presentation.token.di

import dagger.Subcomponent

@TokenScope
@Subcomponent(
    modules = [
        TokenNetworkModule::class
    ]
)
interface TokenComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): TokenComponent
    }
}
