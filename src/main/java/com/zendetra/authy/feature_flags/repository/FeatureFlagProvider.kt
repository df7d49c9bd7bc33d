package com.zendetra.authy.feature_flags.repository

import com.zendetra.authy.feature_flags.entity.Feature

interface FeatureFlagProvider {
    fun isFeatureEnabled(feature: Feature): Boolean

    /**
     * Whether this provider has a value of its own for the feature.
     */
    fun hasFeature(feature: Feature): Boolean
}
