package com.zendetra.authy.models.analytics.events

/**
 * Push received (PUSH_RECEIVE) or opened (PUSH_OPEN). type and twiMessageId are the message's
 * own values, either may be null.
 */
class PushNotificationEvent(eventType: EventType) : BaseEvent() {

    init {
        eventDTO.event = eventType.getName()
        eventDTO.message = eventType.message
        eventDTO.level = "info"
    }

    var type: String? = null
        set(value) {
            eventDTO.objects.device.pushNotificationType = value
            field = value
        }

    var twiMessageId: String? = null
        set(value) {
            eventDTO.objects.device.pushNotificationTwiMessageId = value
            field = value
        }
}
