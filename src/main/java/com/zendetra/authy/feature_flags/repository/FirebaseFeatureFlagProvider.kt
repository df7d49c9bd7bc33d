/*
 * Reads flags from Firebase Remote Config with bundled XML defaults and starts a
 * fetch-and-activate as soon as it is built. forceFetch clears the stored config before fetching
 * again, and awaitFeatureFlagFetch lets callers block briefly for fresh values.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.R
import com.zendetra.authy.feature_flags.entity.Feature
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FirebaseFeatureFlagProvider(
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : FeatureFlagProvider {
    init {
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Fetches within an hour of the last successful one reuse cached values instead of
            // contacting the server.
            minimumFetchIntervalInSeconds = 3600L
        })
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetch()
    }

    private fun fetch() {
        remoteConfig.fetchAndActivate()
    }

    override fun isFeatureEnabled(feature: Feature): Boolean {
        return remoteConfig.getBoolean(feature.key)
    }

    override fun hasFeature(feature: Feature): Boolean {
        // The all map includes keys from the defaults as well as fetched values, so flags in the
        // defaults XML count as present.
        return remoteConfig.all.containsKey(feature.key)
    }

    fun forceFetch() {
        remoteConfig.reset().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                fetch()
            }
        }
    }

    @Throws(TimeoutException::class, InterruptedException::class, ExecutionException::class)
    fun awaitFeatureFlagFetch() {
        Tasks.await(remoteConfig.fetchAndActivate(), 3, TimeUnit.SECONDS)
    }
}
