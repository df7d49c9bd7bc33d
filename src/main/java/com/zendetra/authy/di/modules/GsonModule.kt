/*
 * Supplies a single Gson instance, with default settings, to the graph.
 */
package com.zendetra.authy.di.modules

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class GsonModule {

    @Provides
    @Singleton
    open fun providesGson(): Gson = Gson()
}
