/*
 * Checks that the provider list built by ModelsModule puts TestFeatureFlagProvider first. It also
 * checks that a flag toggled through a FeatureFlagRepository over that list then reads as enabled.
 */
package com.zendetra.authy.feature_flags.repository

import android.app.Application
import com.zendetra.authy.di.modules.ModelsModule
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagProvidersTest {

    @Test
    fun aFlagToggledOnTheTestScreenOverridesRemoteConfig() {
        val context = RuntimeEnvironment.getApplication()
        val providers = ModelsModule().providesFeatureFlags(context)
        val repository = FeatureFlagRepository(providers)

        // Off in the remote config defaults.
        repository.toggleFeature(FeatureFlag.MIGRATE_PIN, true)

        assertTrue(providers.first() is TestFeatureFlagProvider)
        assertTrue(repository.isFeatureEnabled(FeatureFlag.MIGRATE_PIN))
    }
}
