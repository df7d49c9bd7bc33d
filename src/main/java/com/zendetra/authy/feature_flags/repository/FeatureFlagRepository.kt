/*
 * Answers flag queries by asking the injected providers, and sends test toggles and fetches to the
 * provider of the matching concrete type. Each type-specific method finds the first provider of
 * that type and does nothing when none is injected.
 */
package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.entity.FeatureFlag
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import javax.inject.Inject

@OpenAnnotation
class FeatureFlagRepository @Inject constructor(
    private val providers: List<@JvmSuppressWildcards FeatureFlagProvider>
) {

    /**
     * Only the first provider in injection order that reports having the flag decides its value,
     * and flags no provider has are off.
     */
    fun isFeatureEnabled(feature: Feature): Boolean =
        providers.find { it.hasFeature(feature) }?.isFeatureEnabled(feature) ?: false

    /**
     * Returns one entry per FeatureFlag value, all false when no test provider is injected.
     */
    fun fetchFeatureFlagsForTesting(): List<FeatureFlagTesting> {
        val testFeatureProvider = providers.find { it is TestFeatureFlagProvider }
        return FeatureFlag.values().map { feature ->
            val isEnabled = testFeatureProvider?.isFeatureEnabled(feature) ?: false
            FeatureFlagTesting(
                featureFlag = feature,
                isEnabled = isEnabled
            )
        }
    }

    fun toggleFeature(feature: Feature, isChecked: Boolean) {
        val testFeatureProvider = providers.find { it is TestFeatureFlagProvider } as? TestFeatureFlagProvider
        testFeatureProvider?.toggleFeature(feature, isChecked)
    }

    /**
     * Checks every provider against every flag, so a key enabled by two providers appears twice,
     * ordered by provider first and then by flag.
     */
    fun getAllEnabledFeatureFlags(featureFlags: List<Feature> = FeatureFlag.values().toList()): List<String> {
        val list = mutableListOf<String>()
        providers.forEach { provider ->
            featureFlags.forEach {
                if (provider.isFeatureEnabled(it)) {
                    list.add(it.key)
                }
            }
        }
        return list.toList()
    }

    fun forceFetch() {
        val firebaseFeatureFlagProvider = providers.find { it is FirebaseFeatureFlagProvider } as? FirebaseFeatureFlagProvider
        firebaseFeatureFlagProvider?.forceFetch()
    }

    /**
     * The declared exceptions come from the bounded wait in the Firebase provider, and without
     * that provider this returns at once.
     */
    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    fun awaitFeatureFlagFetch() {
        val firebaseFeatureFlagProvider = providers.find { it is FirebaseFeatureFlagProvider } as? FirebaseFeatureFlagProvider
        firebaseFeatureFlagProvider?.awaitFeatureFlagFetch()
    }
}
