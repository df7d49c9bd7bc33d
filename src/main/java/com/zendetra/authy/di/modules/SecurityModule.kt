/*
 * Adds the injected SecurityCallbacks to the app's multibound set of activity lifecycle callbacks.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class SecurityModule {

    @Provides
    @IntoSet
    fun provideSecurityCallbacks(callbacks: SecurityCallbacks): ActivityLifecycleCallbacks {
        return callbacks
    }
}
