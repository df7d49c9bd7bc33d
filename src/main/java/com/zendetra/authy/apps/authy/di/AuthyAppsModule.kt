/*
 * Dagger module for the apps feature: it builds the local data source over the shared tokens
 * collection and exposes the repository through its contract, including the dispatcher bindings.
 */
package com.zendetra.authy.apps.authy.di

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.di.DispatcherModule
import com.zendetra.authy.models.tokens.TokensCollection
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        DispatcherModule::class
    ]
)
class AuthyAppsModule {

    @Provides
    fun providesAppsLocalDataSource(tokensCollection: TokensCollection) =
        AuthyAppsLocalDataSource(tokensCollection)

    /**
     * Callers asking for the contract receive the constructor-injected implementation.
     */
    @Provides
    fun providesRepository(repository: AuthyAppsRepository): AuthyAppsRepositoryContract = repository

}
