/*
 * Supplies a per-second countdown as an injectable Flow.
 */
package com.zendetra.authy.util

import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class Countdown @Inject constructor() {
    fun initTimer(totalSeconds: Int): Flow<Int> {
        // With 3, onStart emits 3 at once and each of 2, 1, 0 follows a one-second delay.
        return (totalSeconds - 1 downTo 0).asFlow().onEach {
                // one tick per second
                delay(1000L)
        }.onStart {
                emit(totalSeconds)
        }
    }
}
