package com.zendetra.authy.models.analytics.events

import com.zendetra.authy.models.tokens.Token

class OneTouchEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * The account the request belongs to: only its id and kind are reported.
     */
    fun setInfoFromToken(token: Token) {
        eventDTO.objects.app.id = token.id
        eventDTO.objects.app.type = token.type?.toString()
    }
}
