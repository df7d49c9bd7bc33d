package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Base of the callbacks the app registers: every callback is a no-op, and the count of started
 * activities is kept up to date before a subclass reads it, so after super.onActivityStarted a
 * count of 1 means the app came to the foreground, and after super.onActivityStopped a count of 0
 * means it left.
 */
open class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    protected var activeActivitiesCount: Int = 0
        private set

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        activeActivitiesCount++
    }

    override fun onActivityPreResumed(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        activeActivitiesCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
