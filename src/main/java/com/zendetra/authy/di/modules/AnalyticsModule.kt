/*
 * Adds AnalyticsCallbacks as one element of the app's Dagger multibound set of
 * ActivityLifecycleCallbacks.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AnalyticsModule {

    @Provides
    @IntoSet
    fun provideAnalyticsCallbacks(callbacks: AnalyticsCallbacks): ActivityLifecycleCallbacks = callbacks
}
