package com.zendetra.authy.models.analytics.events

import com.zendetra.authy.models.tokens.Token

class AccountEvent(val type: EventType) : BaseEvent() {

    /**
     * How the tokens screen showed the account that was selected.
     */
    enum class ViewMode {
        LIST, GRID
    }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    /**
     * Only the account's id and kind are reported, not its name.
     */
    fun setInfoFromToken(token: Token) {
        eventDTO.objects.app.id = token.id
        eventDTO.objects.app.type = token.type?.toString()
    }

    fun setLogo(logo: String?) {
        eventDTO.objects.app.logo = logo
    }

    fun setLogoSearched(logoSearched: String?) {
        eventDTO.objects.app.logoSearched = logoSearched
    }

    fun setLogoFound(logoFound: Boolean) {
        eventDTO.objects.app.logoFound = logoFound
    }

    fun setIsNew(isNew: Boolean) {
        eventDTO.objects.user.new = isNew
    }

    fun setIsGeneric(isGeneric: Boolean) {
        eventDTO.objects.app.generic = isGeneric
    }
}
