/*
 * Gson model holding one string per notification channel, each serialized under its s_priority_
 * key. Every property defaults to null, and default Gson settings leave null properties out of the
 * JSON. @Expose matters only for a Gson instance built to exclude unexposed fields.
 */
package com.zendetra.authy.models.analytics.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationChannels(
        @SerializedName("s_priority_approval_request")
        @Expose
        var channelPriorityApprovalRequest: String? = null,
        @SerializedName("s_priority_new_device_request")
        @Expose
        var channelPriorityNewDeviceRequest: String? = null,
        @SerializedName("s_priority_devices")
        @Expose
        var channelPriorityDevices: String? = null,
        @SerializedName("s_priority_support")
        @Expose
        var channelPrioritySupport: String? = null,
        @SerializedName("s_priority_tokens")
        @Expose
        var channelPriorityTokens: String? = null,
        @SerializedName("s_priority_message")
        @Expose
        var channelPriorityMessage: String? = null)
