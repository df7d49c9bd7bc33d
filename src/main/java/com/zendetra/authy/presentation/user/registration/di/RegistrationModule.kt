/*
 * Wires the registration data chain. An API client built from a Context and an OkHttpClient feeds
 * a network data source, which feeds a repository, which the use case combines with DeviceHelper2.
 * Every binding here is scoped to RegistrationScope, so one RegistrationComponent holds a single
 * instance of each. Context, OkHttpClient and DeviceHelper2 are not provided here and must come
 * from the parent graph.
 */
package com.zendetra.authy.presentation.user.registration.di

import android.content.Context
import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.data.user.registration.datasource.ConcreteUserRegistrationNetworkDataSource
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource
import com.zendetra.authy.data.user.registration.repository.ConcreteUserRegistrationRepository
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.HintManager
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object RegistrationModule {

    @RegistrationScope
    @Provides
    fun provideRegistrationApi(context: Context, okHttpClient: OkHttpClient): UserRegistrationApi =
        UserRegistrationApi.Builder(context, okHttpClient).create()

    @RegistrationScope
    @Provides
    fun provideUserNetworkDataSource(userRegistrationApi: UserRegistrationApi): UserRegistrationNetworkDataSource =
        ConcreteUserRegistrationNetworkDataSource(userRegistrationApi)

    @RegistrationScope
    @Provides
    fun provideUserRepository(
        userRegistrationNetworkDataSource: UserRegistrationNetworkDataSource,
    ): UserRegistrationRepository =
        ConcreteUserRegistrationRepository(userRegistrationNetworkDataSource)

    /**
     * The use case depends only on the repository interface, so changing the data source or
     * repository implementation touches just the providers above.
     */
    @RegistrationScope
    @Provides
    fun provideRegistrationUseCase(
        userRegistrationRepository: UserRegistrationRepository,
        deviceHelper: DeviceHelper2,
    ): UserRegistrationUseCase = ConcreteUserRegistrationUseCase(
        userRegistrationRepository, deviceHelper,
    )

    /**
     * Each RegistrationComponent holds one HintManager, which is built with no arguments and
     * handed to whichever registration screen asks for it.
     */
    @RegistrationScope
    @Provides
    fun provideHintManager(): HintManager = HintManager()
}
