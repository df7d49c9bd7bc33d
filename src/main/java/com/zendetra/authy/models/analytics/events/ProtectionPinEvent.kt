/*
 * A protection-PIN analytics event at info level; its touchIdAvailable flag is copied into the
 * device part of the payload.
 */
package com.zendetra.authy.models.analytics.events

class ProtectionPinEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Set by AnalyticsControllerImpl when the event is sent.
     */
    var touchIdAvailable: Boolean = false
        set(value) {
            // The payload is written before the backing field, so the two never differ after a
            // set.
            eventDTO.objects.device.touchIdAvailable = value
            field = value
        }
}
