/*
 * Wires the user-verification feature for Dagger. An API built from the Context and OkHttpClient
 * feeds the network data source. That source joins the Twilio helper to form the repository. The
 * use case then combines the repository with device, broadcast-receiver, data-provider, user-id
 * and countdown collaborators. Every provider carries @UserVerificationScope, so each object is
 * built once per component and reused. Context, OkHttpClient, TwilioVerification, DeviceHelper2,
 * AuthyDataProvider.Factory, UserIdProvider and Countdown are not provided here and must be bound
 * elsewhere in the graph.
 */
package com.zendetra.authy.presentation.user.verification.di

import android.content.Context
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.user.verification.datasource.ConcreteUserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.helper.ConcreteTwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.helper.ConcreteTwilioVerificationHelper
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper
import com.zendetra.authy.data.user.verification.repository.ConcreteUserVerificationRepository
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository
import com.zendetra.authy.domain.user.verification.use_case.ConcreteUserVerificationUseCase
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Countdown
import com.zendetra.authy.util.DeviceHelper2
import com.twilio.verification.TwilioVerification
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * Declared as an object, so Dagger calls these providers without creating a module instance.
 */
@Module
object UserVerificationModule {
    @UserVerificationScope
    @Provides
    fun provideUserVerificationApi(context: Context, okHttpClient: OkHttpClient): UserVerificationApi {
        // Because of the scope, this builder runs once per component and every dependent shares
        // the resulting API.
        return UserVerificationApi.Builder(context, okHttpClient).create()
    }

    @UserVerificationScope
    @Provides
    fun provideUserVerificationNetworkDataSource(
        userVerificationApi: UserVerificationApi
    ): UserVerificationNetworkDataSource {
        // Callers depend only on the interface, so swapping the network implementation means
        // changing just this return.
        return ConcreteUserVerificationNetworkDataSource(
            userVerificationApi = userVerificationApi
        )
    }

    @UserVerificationScope
    @Provides
    fun provideTwilioVerificationHelper(
        twilioVerification: TwilioVerification
    ): TwilioVerificationHelper {
        // Wraps the TwilioVerification instance supplied by the graph behind the helper interface.
        return ConcreteTwilioVerificationHelper(
            twilioVerification = twilioVerification
        )
    }

    @UserVerificationScope
    @Provides
    fun provideUserVerificationRepository(
        userVerificationNetworkDataSource: UserVerificationNetworkDataSource,
        twilioVerificationHelper: TwilioVerificationHelper
    ): UserVerificationRepository {
        // The repository receives both the network source and the Twilio helper. Dagger resolves
        // these first, so the order of the provider functions in this module does not matter.
        return ConcreteUserVerificationRepository(
            userVerificationNetworkDataSource = userVerificationNetworkDataSource,
            twilioVerificationHelper = twilioVerificationHelper
        )
    }

    @UserVerificationScope
    @Provides
    fun provideTwilioVerificationBroadcastReceiver(
        context: Context
    ): TwilioVerificationBroadcastReceiver {
        // Scoped, so the use case and anything else in this component share one receiver bound to
        // the given Context.
        return ConcreteTwilioVerificationBroadcastReceiver(
            context = context
        )
    }

    @UserVerificationScope
    @Provides
    fun provideUserVerificationUseCase(
        userVerificationRepository: UserVerificationRepository,
        deviceHelper: DeviceHelper2,
        twilioVerificationBroadcastReceiver: TwilioVerificationBroadcastReceiver,
        authyDataProviderFactory: AuthyDataProvider.Factory,
        userIdProvider: UserIdProvider,
        countdown: Countdown
    ): UserVerificationUseCase {
        // A factory is passed rather than a ready AuthyDataProvider, so the use case receives no
        // provider instance from this module.
        return ConcreteUserVerificationUseCase(
            userVerificationRepository = userVerificationRepository,
            deviceHelper = deviceHelper,
            twilioVerificationBroadcastReceiver = twilioVerificationBroadcastReceiver,
            authyDataProviderFactory = authyDataProviderFactory,
            userIdProvider = userIdProvider,
            countdown = countdown
        )
    }
}
