/*
 * Builds an analytics event for device security checks. Construction copies the type's name and
 * message into the inherited event record at info level. Each test flag setter mirrors its value
 * into the record's device section.
 */
package com.zendetra.authy.models.analytics.events

class SecurityTestEvent(
    val type: EventType
) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Each flag defaults to false, and the record is updated only when its setter runs.
     */
    var testEncrypt: Boolean = false
        set(value) {
            eventDTO.objects.device.testEncrypt = value
            field = value
        }


    var testSign: Boolean = false
        set(value) {
            eventDTO.objects.device.testSign = value
            field = value
        }

    var testPreferences: Boolean = false
        set(value) {
            eventDTO.objects.device.testPreferences = value
            field = value
        }
}
