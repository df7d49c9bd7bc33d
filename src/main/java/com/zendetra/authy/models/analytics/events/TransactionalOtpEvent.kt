/*
 * Builds an analytics event for transactional OTP screens and stores app details directly in the
 * inherited event record. These properties keep no fields of their own, so reads always show the
 * record's current values.
 */
package com.zendetra.authy.models.analytics.events

class TransactionalOtpEvent(
    val type: EventType
) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    var errorName: String?
        get() = eventDTO.objects.app.errorName
        set(value) {
            // Setting an error name, even to null, raises the event level from info to error, and
            // no setter lowers it again.
            eventDTO.level = "error"
            eventDTO.objects.app.errorName = value
        }

    var viewType: String?
        get() = eventDTO.objects.app.viewType
        set(value) {
            eventDTO.objects.app.viewType = value
        }

    var appId: String
        get() = eventDTO.objects.app.id
        set(value) {
            eventDTO.objects.app.id = value
        }
}
