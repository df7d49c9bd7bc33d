package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

/**
 * Fragments ask for ViewModelProvider.Factory and get a ViewModelFactory over the view model map of
 * their component.
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
