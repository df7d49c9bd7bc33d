/*
 * Serves flag overrides stored in shared preferences and falls back to the same XML defaults that
 * Firebase uses, so toggles from the testing screen take precedence.
 */
package com.zendetra.authy.feature_flags.repository

import android.content.Context
import android.content.SharedPreferences
import com.zendetra.authy.R
import com.zendetra.authy.feature_flags.entity.Feature
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser

class TestFeatureFlagProvider(private val preferences: SharedPreferences, context: Context) : FeatureFlagProvider {

    private val remoteConfigDefaults: Map<String, String> =
        DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)

    override fun isFeatureEnabled(feature: Feature): Boolean {
        // A key missing from the defaults gives null, which toBoolean turns into false.
        val defaultValue = remoteConfigDefaults[feature.key].toBoolean()
        return preferences.getBoolean(feature.key, defaultValue)
    }

    override fun hasFeature(feature: Feature): Boolean {
        return preferences.contains(feature.key) || remoteConfigDefaults[feature.key] != null
    }

    fun toggleFeature(feature: Feature, enabled: Boolean) {
        // apply writes to disk in the background, but later reads through these preferences see
        // the new value at once.
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    companion object {
        const val SHARED_PREFERENCES_KEY = "test_feature_flags"
    }
}
