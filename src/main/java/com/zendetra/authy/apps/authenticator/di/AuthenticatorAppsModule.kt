/*
 * Dagger module that exposes the authenticator apps repository through its contract type, and
 * brings DispatcherModule's bindings into the same graph.
 */
package com.zendetra.authy.apps.authenticator.di

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import dagger.Module
import dagger.Provides

@Module(includes = [DispatcherModule::class])
class AuthenticatorAppsModule {
    /**
     * Dagger must be able to build the concrete repository; this method returns it unchanged so
     * callers can depend on the contract alone.
     */
    @Provides
    fun providesRepository(repository: AuthenticatorAppsRepository)
            : AuthenticatorAppsRepositoryContract {
        return repository
    }
}
