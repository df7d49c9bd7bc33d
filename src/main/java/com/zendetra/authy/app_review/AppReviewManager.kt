/*
 * Counts app opens in user preferences. Once the count reaches OPENS_UNTIL_REQUEST_REVIEW, it
 * resets the count to zero and asks the adapter to request a review; otherwise the completion
 * callback runs at once.
 */
package com.zendetra.authy.app_review

import android.app.Activity
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

class AppReviewManager(
    private val userPreferences: UserPreferencesRepositoryContract,
    private val appReviewAdapter: AppReviewAdapter,
) : AppReview {
    override fun increaseAppOpenedCounter() {
        val appOpenedNumber = userPreferences.getAppOpenedNumber()
        userPreferences.saveAppOpenedNumber(appOpenedNumber + 1)
    }

    override fun requestReviewIfAppropriate(activity: Activity, completionCallback: () -> Unit) {
        val appOpenedNumber = userPreferences.getAppOpenedNumber()
        // With the limit of 20, the twentieth recorded open triggers a request, and resetting
        // first starts the next cycle from zero.
        if (appOpenedNumber >= OPENS_UNTIL_REQUEST_REVIEW) {
            resetAppOpenedCounter()
            appReviewAdapter.requestReview(activity, completionCallback)
        } else {
            completionCallback()
        }
    }

    private fun resetAppOpenedCounter() {
        userPreferences.saveAppOpenedNumber(0)
    }

    companion object {
        const val OPENS_UNTIL_REQUEST_REVIEW = 20
    }
}
