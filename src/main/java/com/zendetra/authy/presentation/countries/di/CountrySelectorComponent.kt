package com.zendetra.authy.presentation.countries.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment
import dagger.Subcomponent

/**
 * The country list, use case, processor and reducer live as long as one component instance.
 */
@CountrySelectorScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        CountrySelectorModule::class,
        CountrySelectorPresentationModule::class
    ]
)
interface CountrySelectorComponent {

    fun inject(countrySelectorDialogFragment: CountrySelectorDialogFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): CountrySelectorComponent
    }
}
