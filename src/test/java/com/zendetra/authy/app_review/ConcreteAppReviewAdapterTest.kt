/*
 * Checks that ConcreteAppReviewAdapter still calls its completion callback when the
 * ReviewManager's requestReviewFlow task fails, so a caller waiting on that callback can go on.
 */
package com.zendetra.authy.app_review

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConcreteAppReviewAdapterTest {

    @Test
    fun theCallerGoesOnWhenTheReviewFlowCannotBeRequested() {
        val offline = object : ReviewManager {
            // Tasks.forException returns a task that has already failed.
            override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(Exception("no store"))
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Tasks.forResult(null)
        }
        var completed = false

        ConcreteAppReviewAdapter(offline).requestReview(Robolectric.buildActivity(Activity::class.java).get()) { completed = true }
        // Task listeners added without an executor run on the main thread, so the looper must be
        // idled before completed is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(completed)
    }
}
