/*
 * Defines the Dagger subcomponent for the registration screens. It combines the view-model factory
 * bindings with the registration modules under RegistrationScope, and injects dependencies into
 * the email and phone-number input fragments. The Factory takes no arguments, so every dependency
 * must come from these modules or from the parent graph.
 */
package com.zendetra.authy.presentation.user.registration.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment
import dagger.Subcomponent

@RegistrationScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        RegistrationViewModelModule::class,
        RegistrationModule::class,
        RegistrationPresentationModule::class
    ]
)
interface RegistrationComponent {
    fun inject(registrationInputEmailFragment: RegistrationInputEmailFragment)

    fun inject(registrationInputPhoneNumberFragment: RegistrationInputPhoneNumberFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): RegistrationComponent
    }
}
