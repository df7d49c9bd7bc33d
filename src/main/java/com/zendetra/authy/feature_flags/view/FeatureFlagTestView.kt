/*
 * Screen contract whose single call hands it the feature flag list to display.
 */
package com.zendetra.authy.feature_flags.view

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting

interface FeatureFlagTestView : BaseView {
    fun showFeatureList(featureFlags: List<FeatureFlagTesting>)
}
