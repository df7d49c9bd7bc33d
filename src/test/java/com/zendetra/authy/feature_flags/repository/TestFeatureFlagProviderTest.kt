/*
 * Checks that TestFeatureFlagProvider reports a flag from its defaults until the flag is toggled.
 * After toggleFeature, the provider reports the flag as held and returns the toggled value.
 */
package com.zendetra.authy.feature_flags.repository

import android.app.Application
import android.content.Context
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestFeatureFlagProviderTest {

    @Test
    fun aToggleOverridesTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        // Opened under the provider's own SHARED_PREFERENCES_KEY, so it is the same preferences
        // file the provider writes to.
        val preferences = context.getSharedPreferences(TestFeatureFlagProvider.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val provider = TestFeatureFlagProvider(preferences, context)
        // On in remote_config_defaults.
        assertTrue(provider.isFeatureEnabled(FeatureFlag.NEW_REGISTRATION))

        provider.toggleFeature(FeatureFlag.NEW_REGISTRATION, false)

        assertTrue(provider.hasFeature(FeatureFlag.NEW_REGISTRATION))
        assertFalse(provider.isFeatureEnabled(FeatureFlag.NEW_REGISTRATION))
    }
}
