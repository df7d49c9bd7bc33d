/*
 * Supplies a UserApi generated by the Retrofit instance from the parent graph, kept once per
 * TokenScope.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.authy.data.user.UserApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object TokenNetworkModule {

    @TokenScope
    @Provides
    fun provideUserApi(retrofit: Retrofit): UserApi =
        retrofit.create(UserApi::class.java)

}
