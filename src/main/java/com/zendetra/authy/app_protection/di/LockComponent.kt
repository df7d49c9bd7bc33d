package com.zendetra.authy.app_protection.di

import com.zendetra.authy.app_protection.LockManagerAdapter
import dagger.Subcomponent

/**
 * Unscoped: each inject builds the lock bindings again from the LockModule given to plus().
 */
@Subcomponent(modules = [LockModule::class])
interface LockComponent {

    fun inject(lockManagerAdapter: LockManagerAdapter)
}
