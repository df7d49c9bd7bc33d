/*
 * Analytics event for QR code scanning that starts at info level. Its accessors keep the error
 * name and scheme in the app section of the payload.
 */
package com.zendetra.authy.models.analytics.events

class ScanQRCodeEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Any call, even with null, switches the level to error, and nothing here resets it to info.
     */
    fun setErrorName(errorMessage: String?) {
        eventDTO.level = "error"
        eventDTO.objects.app.errorName = errorMessage
    }

    fun getErrorName() : String? {
        return eventDTO.objects.app.errorName
    }

    fun setScheme(schemeType: String?) {
        eventDTO.objects.app.scheme = schemeType
    }

    fun getScheme() : String? {
        return eventDTO.objects.app.scheme
    }

}
