/*
 * Declares the contract shared by the grid and list presentations of tokens, and the Listener
 * through which they report user actions to their screen.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.view.Menu
import android.view.View
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

/**
 * The home screen's tokens, shown as a grid or as a list; the user picks one (stored as Type).
 */
interface TokensView {

    enum class Type { grid, list }

    /**
     * What the tokens view asks of its screen.
     */
    interface Listener {
        fun onShowToken(token: Token)
        fun onTokenSelected(token: Token, viewMode: AccountEvent.ViewMode, row: Int, column: Int)
        /**
         * onTokenCopied, onTokenCorrupted and onScanTransaction may receive null tokens, so
         * implementations must handle that case.
         */
        fun onTokenCopied(token: Token?)
        fun onTokenCorrupted(token: Token?, exception: CryptoException)
        fun onDecryptTokens()
        fun changeEncryptedViewVisibility(visible: Boolean)
        fun onScanTransaction(token: AuthyToken?)
        fun onRemoveToken(token: Token)
        fun onEditToken(token: Token)
    }

    val type: Type
    val adapter: TokenRecyclerAdapter
    /**
     * Nullable, so callers must allow for no selection.
     */
    var selectedToken: Token?

    fun inflate(context: Activity): View
    fun postInflate()
    fun finish()
    /**
     * MainActionBar keeps the last title and title colour and redraws when either changes;
     * setText(null) leaves the bar's current title in place.
     */
    fun setActionBar(actionBar: MainActionBar)
    fun setTokens(tokens: List<Token>)
    fun setVisible(visible: Boolean)
    fun showToken(token: Token)
    fun showFirstToken()
    fun search(searchQuery: String)
    fun restartTimer()
    fun onBackPressed(): Boolean
    fun onPrepareOptionsMenu(menu: Menu): Boolean
}
