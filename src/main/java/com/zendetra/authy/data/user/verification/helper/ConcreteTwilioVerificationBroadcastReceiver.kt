/*
 * Turns Twilio verification status broadcasts into a cold Flow by registering a BroadcastReceiver
 * for each collection and unregistering it when that collection ends. The receiver and producer
 * fields hold the state of the latest collection. A new collection therefore tears down the
 * previous receiver and closes its channel before taking over. Registration runs on the injected
 * dispatcher, which is Dispatchers.IO by default.
 */
package com.zendetra.authy.data.user.verification.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.twilio.verification.TwilioVerification
import com.twilio.verification.external.VerificationStatus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class ConcreteTwilioVerificationBroadcastReceiver(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : TwilioVerificationBroadcastReceiver {

    var receiver: BroadcastReceiver? = null

    private var producer: ProducerScope<VerificationStatus>? = null

    /**
     * A repeat collection unregisters the earlier receiver and registers a new one bound to its
     * own channel, so a receiver is never registered twice.
     */
    override fun startBroadcastReceiver(): Flow<VerificationStatus> = callbackFlow {
        val current = createReceiver()
        // Runs before receiver is reassigned, because unregisterReceiver reads the field. Closing
        // the old producer ends that flow; its awaitClose then sees a different receiver and
        // leaves the new state alone.
        if (receiver != null) {
            unregisterReceiver()
            producer?.close()
        }
        receiver = current
        producer = this

        val filter = IntentFilter().apply {
            addAction("com.twilio.verification.current_status")
        }
        // API 33 adds the flags overload; RECEIVER_NOT_EXPORTED keeps other apps from sending this
        // action to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }

        awaitClose {
            // Only the collection that still owns the fields clears them.
            if (receiver === current) {
                unregisterReceiver()
                receiver = null
                producer = null
            }
        }
    }.flowOn(dispatcher)

    // Forwards every verification status broadcast into the flow's channel.
    private fun ProducerScope<VerificationStatus>.createReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            trySendBlocking(TwilioVerification.getVerificationStatus(intent))
        }
    }

    private fun unregisterReceiver() {
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
