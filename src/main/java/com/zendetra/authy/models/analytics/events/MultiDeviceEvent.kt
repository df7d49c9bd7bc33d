/*
 * Takes the event name and message from the type, at info level.
 */
package com.zendetra.authy.models.analytics.events

class MultiDeviceEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
