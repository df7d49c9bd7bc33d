/*
 * Supplies a ViewModelProvider.Factory through a function value, so an instance can be passed
 * wherever a factory-producing lambda is expected.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Uses the owner's default factory when it has one, otherwise the fragment's.
 */
class DefaultViewModelFactory(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer is called again on every invoke, so the owner is resolved when a factory
        // is requested, not when this object is built.
        val owner = ownerProducer()
        if (owner is HasDefaultViewModelProviderFactory) return owner.defaultViewModelProviderFactory
        return thisViewModels.defaultViewModelProviderFactory
    }
}
