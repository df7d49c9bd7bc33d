package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An assisted-inject factory of a view model that needs a value only the screen has.
 */
interface AssistedViewModelFactory<T> {
    fun create(data: T): ViewModel
}

/**
 * Wraps the assisted factory and its value into the factory that viewModels { } asks for.
 */
fun <T> AssistedViewModelFactory<T>.viewModelFactory(data: T): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            this@viewModelFactory.create(data) as VM
    }

/**
 * For factories whose value is a boxed Integer, called with a Kotlin Int.
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun AssistedViewModelFactory<Integer>.create(data: Int): ViewModelProvider.Factory =
    viewModelFactory(data as Integer)
