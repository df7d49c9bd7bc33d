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
    fun aToggledFlagBelongsToTheTestProvider() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences(TestFeatureFlagProvider.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
        val provider = TestFeatureFlagProvider(preferences, context)
        // Untoggled, the flag is left to the providers after it.
        assertFalse(provider.hasFeature(FeatureFlag.NEW_REGISTRATION))

        provider.toggleFeature(FeatureFlag.NEW_REGISTRATION, true)

        assertTrue(provider.hasFeature(FeatureFlag.NEW_REGISTRATION))
        assertTrue(provider.isFeatureEnabled(FeatureFlag.NEW_REGISTRATION))
    }
}
