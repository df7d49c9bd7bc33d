/*
 * Contract for the app's Firebase Analytics events, so implementations can be swapped.
 */
package com.zendetra.authy.models.analytics.firebase

interface FirebaseAnalyticsController {
    fun logRegistrationEvent()
    fun logPinEnabledAndAndroidAboveLollipop()
}
