package com.zendetra.authy.models.analytics.events

/**
 * Session start (APP_INIT) and end (APP_SESSION). Each value is only written into the device
 * object when it is set.
 */
class AppSessionEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    var darkMode: Boolean = false
        set(value) {
            eventDTO.objects.device.setDarkMode(value)
            field = value
        }

    var firebaseInstanceId: String? = null
        set(value) {
            eventDTO.objects.device.setFirebaseInstanceId(value)
            field = value
        }

    /**
     * In seconds.
     */
    var sessionTime: Long = 0
        set(value) {
            eventDTO.objects.device.sessionTime = value
            field = value
        }
}
