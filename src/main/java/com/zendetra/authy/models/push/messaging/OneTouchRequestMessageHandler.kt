/*
 * Handles a push about a new approval request by starting FetchTransactionsService. The intent
 * asks for the pending requests, carries the request uuid and the serial id from the push, and
 * asks for a notification to be shown. Only the message type decides whether this handler takes
 * the push.
 */
package com.zendetra.authy.models.push.messaging

import android.content.Context
import android.os.Bundle
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.util.FirebaseManager
import com.zendetra.authy.util.NotificationHelper
import com.zendetra.onetouch.models.ApprovalRequest

/**
 * A new approval request ("type" onetouch_approval_request, with "approval_request_uuid" and
 * "serial_id"): fetches the pending requests of that account and shows the notification.
 */
class OneTouchRequestMessageHandler(private val context: Context) : PushMessageHandler {

    /**
     * The uuid and serial id are not checked here, so a matching push with neither is still taken.
     */
    override fun match(bundle: Bundle): Boolean =
        bundle.getString(FirebaseManager.EXTRA_TYPE) == NotificationHelper.ONETOUCH_APPROVAL_REQUEST_TYPE

    override fun execute(bundle: Bundle) {
        val intent = FetchTransactionsService.IntentBuilder(context)
            .setShowNotification(true)
            .setApprovalRequestIdFromPush(bundle.getString(EXTRA_APPROVAL_REQUEST_UUID))
            .setSerialIdFromPush(bundle.getString(EXTRA_SERIAL_ID)?.toLongOrNull())
            .setStatus(ApprovalRequest.Status.pending)
            .build()
        // Starts the service as a started service. The fetch happens there, not in this handler.
        context.startService(intent)
    }

    companion object {
        const val EXTRA_APPROVAL_REQUEST_UUID = "approval_request_uuid"
        const val EXTRA_SERIAL_ID = "serial_id"
    }
}
