/*
 * Sends two fixed app events to Firebase Analytics, with no parameters, through the controller
 * interface. The default argument binds the app-wide Firebase instance, and a caller can pass
 * another one instead.
 */
package com.zendetra.authy.models.analytics.firebase

import com.zendetra.authy.models.analytics.events.EventType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class ConcreteFirebaseAnalytics(
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
) : FirebaseAnalyticsController {
    override fun logRegistrationEvent() {
        // The event name comes from the enum constant's name, not from getName().
        firebaseAnalytics.logEvent(EventType.REGISTRATION_INIT.name, null)
    }

    override fun logPinEnabledAndAndroidAboveLollipop() {
        firebaseAnalytics.logEvent("pin_enabled_and_android_above_lollipop", null)
    }
}
