package com.zendetra.authy.models.analytics.events

/**
 * What the controller queues and the manager sends: only the DTO is serialised.
 */
interface AnalyticsEvent {
    val eventDTO: EventDTO
}
