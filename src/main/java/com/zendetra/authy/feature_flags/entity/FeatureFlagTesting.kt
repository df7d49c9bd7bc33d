/*
 * Pairs a flag with its mutable on/off state for the testing list.
 */
package com.zendetra.authy.feature_flags.entity

data class FeatureFlagTesting(
    val featureFlag: Feature,
    var isEnabled: Boolean
)
