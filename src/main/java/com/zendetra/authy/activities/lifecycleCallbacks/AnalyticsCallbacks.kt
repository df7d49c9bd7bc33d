package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AppSessionEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.PushNotificationOpenEventHelper
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ConcreteLogAdapter
import com.zendetra.authy.util.CrashHandler
import com.zendetra.authy.util.DeviceHelper
import com.zendetra.authy.util.TimeUtils
import com.zendetra.commonandroid.internal.util.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import javax.inject.Inject

/**
 * Opens a session when the first activity starts and closes it when the last one stops. Also sets
 * up crash handling and logging each time an activity is created.
 */
class AnalyticsCallbacks @Inject constructor(private val analyticsController: AnalyticsController,
                                             private val userPreferencesRepositoryContract: UserPreferencesRepositoryContract,
                                             private val context: Context,
) : ActivityLifecycleCallbacks() {
    /**
     * Holds the session start time while a session is open, then is overwritten with the session
     * length when it closes.
     */
    private var sessionTimeMillis : Long = 0
    private var crashHandler: CrashHandler? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        initCrashHandler()
        initLogger()
        PushNotificationOpenEventHelper.processIntent(context, analyticsController, activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // A count of 1 after the base call is taken as the first started activity, which opens a
        // session.
        if (activeActivitiesCount == 1){
            sessionTimeMillis = System.currentTimeMillis()
            val event = EventFactory.createEvent(EventType.APP_INIT) as AppSessionEvent

            event.darkMode = userPreferencesRepositoryContract.getDarkMode() ==
                            MODE_NIGHT_YES
            // The APP_INIT event is only sent from this listener, so it goes out once the forced
            // token refresh finishes, whether or not it succeeded.
            FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener { task: Task<InstallationTokenResult?> ->
                    if (task.isSuccessful) {
                        val token: String? = task.result!!.token
                        event.firebaseInstanceId = token
                    } else {
                        // On failure a fixed message replaces the id, so the event is still sent.
                        event.firebaseInstanceId = "Unable to get Installation auth token"
                    }
                    analyticsController.sendAppSessionEvent(event)
                }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activeActivitiesCount == 0){
            // Start time becomes a duration, e.g. started at 1,000,000 ms and stopped at 1,045,000
            // ms gives 45,000 ms.
            sessionTimeMillis = System.currentTimeMillis() - sessionTimeMillis
            val event = EventFactory.createEvent(EventType.APP_SESSION) as AppSessionEvent
            event.sessionTime = TimeUtils.millisToSeconds(sessionTimeMillis)
            analyticsController.sendAppSessionEvent(event)
            // The reset comes after the session event has been handed to the controller.
            DeviceHelper.resetSessionId(context)
        }
    }

    private fun initLogger() {
        // This runs for every created activity, so the adapters are cleared first to keep them
        // from piling up.
        Logger.clearAdapters()
        Logger.addAdapter(ConcreteLogAdapter())
    }

    private fun initCrashHandler() {
        // onActivityCreated fires for every activity, so the handler is only built once per
        // callbacks instance.
        if ( crashHandler == null) {
            crashHandler = CrashHandler(context, analyticsController)
        }
    }
}
