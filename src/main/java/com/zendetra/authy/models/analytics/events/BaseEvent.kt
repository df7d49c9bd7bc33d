package com.zendetra.authy.models.analytics.events

/**
 * Each event starts with an empty DTO. The subclass fills in name, message and level, and
 * EventFactory the common fields.
 */
open class BaseEvent : AnalyticsEvent {
    override val eventDTO: EventDTO = EventDTO()
}
