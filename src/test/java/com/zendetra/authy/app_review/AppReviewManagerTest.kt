/*
 * Checks that AppReviewManager requests a review only once the open counter kept in
 * SharedPreferences reaches 20, and that the counter starts over after the request. The adapter
 * only counts its requestReview calls, so requests is the number of review requests made.
 */
package com.zendetra.authy.app_review

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zendetra.authy.user.repository.UserPreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// classes are in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppReviewManagerTest {

    @Test
    fun theReviewIsAskedAtTheTwentiethOpenAndTheCountStartsAgain() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("review", Context.MODE_PRIVATE)
        var requests = 0
        val review = AppReviewManager(UserPreferencesRepository(preferences), object : AppReviewAdapter {
            override fun requestReview(activity: Activity, completionCallback: () -> Unit) {
                requests++
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        // Nineteen opens is one short of the threshold, so no request is made yet.
        repeat(19) { review.increaseAppOpenedCounter() }
        review.requestReviewIfAppropriate(activity) {}
        assertEquals(0, requests)

        review.increaseAppOpenedCounter()
        review.requestReviewIfAppropriate(activity) {}
        // The second call finds the counter restarted, so requests stays at 1.
        review.requestReviewIfAppropriate(activity) {}
        assertEquals(1, requests)
    }
}
