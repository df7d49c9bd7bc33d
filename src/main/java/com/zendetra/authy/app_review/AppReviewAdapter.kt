package com.zendetra.authy.app_review

import android.app.Activity

/**
 * Asks the store's review flow for a review.
 */
interface AppReviewAdapter {
    fun requestReview(activity: Activity, completionCallback: () -> Unit)
}
