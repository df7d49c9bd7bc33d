package com.zendetra.authy.models.push.messaging

import android.os.Bundle

/**
 * Handles one kind of push message, given as the bundle of its data entries.
 */
interface PushMessageHandler {

    fun match(bundle: Bundle): Boolean

    fun execute(bundle: Bundle)
}
