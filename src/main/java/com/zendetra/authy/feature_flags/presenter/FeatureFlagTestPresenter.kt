package com.zendetra.authy.feature_flags.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.feature_flags.view.FeatureFlagTestView
import javax.inject.Inject

class FeatureFlagTestPresenter @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepository
) : BasePresenter<FeatureFlagTestView>() {

    fun fetchFeatureFlags() {
        view?.showFeatureList(featureFlagRepository.fetchFeatureFlagsForTesting())
    }

    /**
     * Stored as a test value, read at the flag's next use (e.g. the registration flow at the next
     * start).
     */
    fun toggleFeature(feature: Feature, isChecked: Boolean) {
        featureFlagRepository.toggleFeature(feature, isChecked)
    }
}
