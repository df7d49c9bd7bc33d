/*
 * Binds two dispatchers under names. "main" returns Dispatchers.Main for work on the UI thread,
 * and "background" returns Dispatchers.IO for blocking calls.
 */
package com.zendetra.authy.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Named

/**
 * Unscoped: the dispatchers are process-wide objects already.
 */
@Module
class DispatcherModule {

    @Provides
    @Named("main")
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    @Provides
    @Named("background")
    fun providesBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
