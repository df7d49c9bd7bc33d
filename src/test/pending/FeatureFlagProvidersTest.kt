package com.zendetra.authy.feature_flags.repository

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.zendetra.authy.di.modules.ModelsModule
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Pending (move to src/test/java): needs ModelsModule and FeatureFlagRepository to compile.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagProvidersTest {

    @Test
    fun aFlagToggledOnTheTestScreenOverridesRemoteConfig() {
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        val providers = ModelsModule().providesFeatureFlags(context)
        val repository = FeatureFlagRepository(providers)

        // Off in the remote config defaults.
        repository.toggleFeature(FeatureFlag.MIGRATE_PIN, true)

        assertTrue(providers.first() is TestFeatureFlagProvider)
        assertTrue(repository.isFeatureEnabled(FeatureFlag.MIGRATE_PIN))
    }
}
