package com.zendetra.authy.models.analytics.events

/**
 * App vital events (crash, storage error), always at error level.
 */
class ErrorEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "error"
    }

    fun setCrashMessage(param: String?) {
        eventDTO.objects.device.crashMessage = param
    }

    fun setStackTrace(param: String?) {
        eventDTO.objects.device.stackTrace = param
    }
}
