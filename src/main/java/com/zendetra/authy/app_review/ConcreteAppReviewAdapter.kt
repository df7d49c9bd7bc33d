package com.zendetra.authy.app_review

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ConcreteAppReviewAdapter(
    private val manager: ReviewManager,
) : AppReviewAdapter {
    override fun requestReview(activity: Activity, completionCallback: () -> Unit) {
        val request = manager.requestReviewFlow()
        // completionCallback runs once a launched review flow completes, or at once when
        // requesting the flow is not successful.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    completionCallback()
                }
            } else {
                completionCallback()
            }
        }
    }
}
