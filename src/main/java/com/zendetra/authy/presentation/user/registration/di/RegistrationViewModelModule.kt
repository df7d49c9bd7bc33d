package com.zendetra.authy.presentation.user.registration.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Both view models are RegistrationScope classes, so the phone and e-mail screens of one component
 * keep their view model across ViewModelFactory instances.
 */
@Module
abstract class RegistrationViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(RegistrationInputPhoneNumberViewModel::class)
    abstract fun bindRegistrationInputPhoneNumberViewModel(
        viewModel: RegistrationInputPhoneNumberViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegistrationInputEmailViewModel::class)
    abstract fun bindRegistrationInputEmailViewModel(viewModel: RegistrationInputEmailViewModel): ViewModel
}
