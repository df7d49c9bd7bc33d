/*
 * Works as an in-app bus for analytics events: producers call add and consumers subscribe to
 * observable. It is backed by a publish subject, so subscribers receive only events emitted after
 * they subscribe.
 */
package com.zendetra.authy.models.analytics.observables

import android.os.Handler
import android.os.Looper

import com.zendetra.authy.models.analytics.events.AnalyticsEvent

import rx.Observable
import rx.subjects.PublishSubject

class AnalyticsEventsObservable {

    private val eventsQueue: PublishSubject<AnalyticsEvent> = PublishSubject.create()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * JvmOverloads gives Java callers an add(event) overload. Immediate events are emitted on the
     * caller's thread, while delayed ones are posted to the main looper and emitted there 500 ms
     * later.
     */
    @JvmOverloads
    fun add(event: AnalyticsEvent, delayed: Boolean = false) {
        if (delayed) {
            handler.postDelayed({
                eventsQueue.onNext(event)
            }, 500)
        } else {
            eventsQueue.onNext(event)
        }
    }

    /**
     * Typed as a plain Observable, so callers don't see onNext.
     */
    val observable: Observable<AnalyticsEvent>
        get() = eventsQueue
}
