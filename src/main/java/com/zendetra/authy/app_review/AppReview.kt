package com.zendetra.authy.app_review

import android.app.Activity

interface AppReview {
    fun increaseAppOpenedCounter()

    /**
     * completionCallback runs when the caller may go on.
     */
    fun requestReviewIfAppropriate(activity: Activity, completionCallback: () -> Unit)
}
