package com.zendetra.authy.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

/**
 * Like onCompletion, but action runs only when the flow completed normally: not after an
 * exception, nor after cancellation.
 */
fun <T> Flow<T>.onSafeCompletion(action: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    onCompletion { cause ->
        if (cause == null) action()
    }
