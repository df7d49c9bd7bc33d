package com.zendetra.authy.models.push.messaging

import android.os.Bundle

/**
 * Gives a push message to the first handler, in list order, that matches it.
 */
class PushMessageParser(private val handlers: List<PushMessageHandler>) {

    /**
     * Returns the handler that ran, or null when none matched.
     */
    fun executeMatch(bundle: Bundle): PushMessageHandler? {
        val handler = handlers.firstOrNull { it.match(bundle) }
        handler?.execute(bundle)
        return handler
    }
}
