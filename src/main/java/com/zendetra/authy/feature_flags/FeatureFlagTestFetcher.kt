/*
 * Counts taps toward a forced remote flag refresh through the repository, then ignores taps for
 * countDownTime milliseconds (30 seconds) until the countdown provider calls back. The click count
 * and allowFetching are its only state, and both reset on each forced fetch.
 */
package com.zendetra.authy.feature_flags

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import com.zendetra.authy.app_protection.ConcreteCountDownProvider
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import javax.inject.Inject

class FeatureFlagTestFetcher @Inject constructor(
    context: Context,
    private val featureFlagRepository: FeatureFlagRepository,
    private val countDownProvider: ConcreteCountDownProvider
) : ContextWrapper(context) {
    var forceFeatureFlagFetchClickCount = 0
    /**
     * While false, taps are ignored and do not add to the count.
     */
    var allowFetching = true
    val countDownTime = 30000L

    // Every tenth click forces a fetch, then further fetches wait for the countdown to finish.
    fun forceFeatureFlagFetch() {
        if (allowFetching) {
            forceFeatureFlagFetchClickCount += 1
            if (forceFeatureFlagFetchClickCount == 10) {
                Toast.makeText(this, "😷", Toast.LENGTH_SHORT).show()
                featureFlagRepository.forceFetch()
                forceFeatureFlagFetchClickCount = 0
                allowFetching = false
                startCounter()
            }
        }
    }

    private fun startCounter() {
        // allowFetching comes back only from this callback, so the fetcher stays locked until it
        // fires.
        countDownProvider.start(countDownTime) {
            allowFetching = true
        }
    }
}
