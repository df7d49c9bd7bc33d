/*
 * Receives Firebase push messages and passes each one to the injected FirebaseManager, which does
 * all the handling; this service keeps no state of its own.
 */
package com.zendetra.authy.services

import com.zendetra.authy.Authy
import com.zendetra.authy.util.FirebaseManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class FirebasePushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var firebaseManager: FirebaseManager

    override fun onCreate() {
        super.onCreate()
        // Injection must run here, before any message arrives, or onMessageReceived would read an
        // uninitialised lateinit field.
        Authy.getDiComponent(this).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        firebaseManager.handlePush(remoteMessage)
    }
}
