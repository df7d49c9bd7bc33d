/*
 * Info-level analytics event for a link button tap, carrying which link was tapped.
 */
package com.zendetra.authy.models.analytics.events

class LinkButtonEvent(val type: EventType) : BaseEvent() {
    companion object {
        const val UNKNOWN = "unknown"
        const val FORGOT_PASSWORD = "forgot_password"
        const val FORGOT_PIN = "forgot_pin"
        const val PRIVACY_POLICY = "privacy_policy"

        @androidx.annotation.StringDef(UNKNOWN, FORGOT_PASSWORD, FORGOT_PIN, PRIVACY_POLICY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class LinkType
    }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * The default UNKNOWN is stored in the backing field without running the setter, so the
     * payload's link type is written only after an explicit assignment. The annotation is a
     * lint-only check.
     */
    @LinkType
    var linkType : String = UNKNOWN

        set(value) {
            eventDTO.objects.device.linkType = value
            field = value
        }
}
