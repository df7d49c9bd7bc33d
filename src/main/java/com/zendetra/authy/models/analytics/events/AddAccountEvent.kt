/*
 * Builds an info-level analytics event for the add-account flow, copying the event type's name and
 * message into the payload.
 */
package com.zendetra.authy.models.analytics.events

class AddAccountEvent(type: EventType) : BaseEvent() {

    companion object {
        const val TOKEN = "token"
        const val SETTINGS = "settings"

        @androidx.annotation.StringDef(TOKEN, SETTINGS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class AddAccountSourceView
    }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    @AddAccountSourceView
    var sourceView: String? = null
        set(@AddAccountSourceView param) {
            eventDTO.objects.device.sourceView = param

            field = param
        }
}
