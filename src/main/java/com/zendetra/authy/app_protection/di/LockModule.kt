/*
 * Dagger module that binds the CountDownProvider interface to ConcreteCountDownProvider, so
 * anything injecting the interface receives that implementation.
 */
package com.zendetra.authy.app_protection.di

import com.zendetra.authy.app_protection.ConcreteCountDownProvider
import com.zendetra.authy.app_protection.CountDownProvider
import dagger.Module
import dagger.Provides

@Module
class LockModule {

    @Provides
    fun providesCountDownProvider(concreteCountDownProvider: ConcreteCountDownProvider): CountDownProvider =
        concreteCountDownProvider
}
