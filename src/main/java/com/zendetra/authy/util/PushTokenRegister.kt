/*
 * Registers this device's push token with the backend after checking that Google Play Services is
 * usable, and skips the request when the token matches the one already stored.
 * `sendPushToken(activity)` runs the Play Services check first. It may then clear storage and
 * delete the old token before fetching one. The fetched token is compared with `storage.fcmToken`
 * and sent through `devicesApi.registerPush`. Storage is updated only after a successful response,
 * so a failed or rejected call leaves the old value and the next call tries again.
 */
package com.zendetra.authy.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.zendetra.authy.api.apis.DevicesApi
import com.zendetra.authy.api.callbacks.DefaultCallback
import com.zendetra.authy.extensions.isGooglePlayServicesAvailable
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.PushRegisterResponse
import com.zendetra.authy.storage.PushTokenStorage
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class PushTokenRegister @Inject
constructor(
    private val deviceIdProvider: DeviceIdProvider,
    private val userIdProvider: UserIdProvider,
    private val storage: PushTokenStorage,
    private val devicesApi: DevicesApi,
    private val firebaseManager: FirebaseManager
) {

    companion object {
        /**
         * Request code given to the Play Services error dialog, so the result the dialog returns
         * to the activity can be matched.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }

    fun sendPushToken(activity: Activity) {
        if (checkPlayServices(activity)) {
            // Comparing with `true` treats a null answer the same as false, so no migration
            // happens.
            if (true == storage.needsToMigrateToFCM()) {
                storage.clearPreferences()
                // The new token is fetched only inside the delete callback, so fetching waits
                // until the deletion reports back.
                firebaseManager.deleteToken{
                    obtainFCMToken()
                }
            } else {
                obtainFCMToken()
            }
        }
    }

    private fun obtainFCMToken() {
        firebaseManager.getToken { fcmToken ->
            if (hasPushTokenChanged(fcmToken)) {
                sendPushToken(fcmToken)
            }
        }
    }

    // `TextUtils.equals` treats two nulls as equal, so a null token with nothing stored is not
    // sent, while a null token with a stored value counts as changed.
    private fun hasPushTokenChanged(fcmToken: String?) = !TextUtils.equals(
        fcmToken,
        storage.fcmToken
    )

    private fun sendPushToken(fcmToken: String?) {
        devicesApi
            .registerPush(fcmToken, "android", true, userIdProvider.id, deviceIdProvider.deviceId)
            .enqueue(object : DefaultCallback<PushRegisterResponse>() {
                override fun onSuccess(response: PushRegisterResponse?) {
                    // A null response or `success == false` leaves storage untouched, so the same
                    // token is sent again on the next call.
                    if (response != null && response.success) {
                        storage.setFcmToken(fcmToken)

                        Log.d("pushRegistered", response.message)
                    }
                }

                override fun onFail(throwable: Throwable?) {
                    Log.d("pushRegistered", throwable?.message ?: "Unexpected error")
                }
            })
    }

    // Returns true only when the activity extension reports Play Services as available. Otherwise
    // it shows a resolution dialog for user-resolvable errors, but only when the activity is not
    // finishing, or logs the failure. Both of those paths return false, so no token work happens.
    private fun checkPlayServices(activity: Activity): Boolean {
        with(activity) {
            if (!isGooglePlayServicesAvailable()) {
                val googleApiAvailability = GoogleApiAvailability.getInstance()
                val result = googleApiAvailability.isGooglePlayServicesAvailable(this)
                if (googleApiAvailability.isUserResolvableError(result)) {
                    if (!isFinishing) {
                        googleApiAvailability.getErrorDialog(
                            this,
                            result,
                            PLAY_SERVICES_RESOLUTION_REQUEST
                        )?.show()
                    }
                } else {
                    Log.e("GooglePlayServices", "Failed to find GooglePlayServices")
                }

                return false
            }

            return true
        }
    }

}
