/*
 * Sealed list-item type whose id comes from the wrapped token's id or from the header title.
 */
package com.zendetra.authy.ui.adapters

import com.zendetra.authy.models.tokens.Token

sealed class DataItem {
    abstract val id: String

    data class TokenItem(val token: Token) : DataItem() {
        override val id = token.id
    }

    data class HeaderItem(val title: String) : DataItem() {
        override val id = title
    }
}
