/*
 * Declares a scoped Dagger subcomponent that joins the view-model factory bindings with the two
 * verification modules and injects the two verification fragments. Its factory create() takes no
 * arguments, so every dependency comes from these modules or the parent graph.
 */
package com.zendetra.authy.presentation.user.verification.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment
import dagger.Subcomponent

/**
 * Bindings marked with this scope are created once per component instance and shared by both
 * injected fragments.
 */
@UserVerificationScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        UserVerificationModule::class,
        UserVerificationPresentationModule::class
    ]
)
interface UserVerificationComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): UserVerificationComponent
    }

    fun inject(fragment: UserVerificationProcessFragment)
    fun inject(fragment: UserVerificationSelectorFragment)
}
