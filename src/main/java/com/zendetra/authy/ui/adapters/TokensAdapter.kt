/*
 * Lists the user's backup tokens in a RecyclerView as up to two sections, each led by a header
 * row: authenticator tokens first, then Authy tokens. setTokens flattens a TokensCollection into
 * DataItem rows, keeps that list in dataList and submits it to the ListAdapter. When a token row
 * is bound, a TokenRowUI subclass is chosen by token type, and it derives the label, name, state
 * text and color, tap action and pending count that TokenViewHolder writes onto the row views.
 * notifyTokenChanged redraws one row by finding its position through the token id.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.databinding.RowTokenAccountBinding
import com.zendetra.authy.databinding.ViewTokensHeaderBinding
import com.zendetra.authy.extensions.convertToDateString
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.IntentHelper
import com.zendetra.authy.util.TimeUtils
import java.util.Date

/**
 * tokensAdapterCallback is told about taps on a row's menu button, and those taps come from any
 * row. context is used for strings, colors and starting activities.
 */
class TokensAdapter(
    private val context: Context,
    private val otBridge: OTBridge,
    private val configLoader: ConfigLoader,
    private val intentHelper: IntentHelper,
    private val tokensAdapterCallback: TokensAdapterCallback
) :
    ListAdapter<DataItem, RecyclerView.ViewHolder>(DataItemDiff()) {

    /**
     * Holds the last list given to setTokens and is used only for the id lookup in
     * notifyTokenChanged. While it is null, before the first setTokens call, notifyTokenChanged
     * does nothing.
     */
    private var dataList: List<DataItem>? = null
    /**
     * Fetched once when the adapter is built and reused for every recycled row. It may be null, in
     * which case a recycled icon is simply cleared.
     */
    private val placeHolderImage: Bitmap? = configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM)

    init {
        // With stable ids, RecyclerView can match rows across list updates; this relies on the
        // id-based getItemId below.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Stable ids hash DataItem.id from currentList, the list the adapter shows. Before a list
        // is committed, or when the position is out of range, this falls back to the default id.
        return currentList.getOrNull(position)?.id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    /**
     * viewType is one of the two constants that getItemViewType returns; any other value is
     * rejected with an exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_ITEM_TYPE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ViewTokensHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            TOKEN_ITEM_TYPE -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = RowTokenAccountBinding.inflate(inflater, parent, false)
                TokenViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    /**
     * The safe casts mean that a holder whose kind does not match the item at this position is
     * left unbound rather than crashing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val item = getItem(position) as? DataItem.HeaderItem
            item?.let { holder.bind(it.title) }
        } else if (holder is TokenViewHolder) {
            val item = getItem(position) as? DataItem.TokenItem
            item?.let { holder.bind(it.token) }
        }
    }

    /**
     * Resets the icon so a reused row does not show the previous token's image until the loadImage
     * callback in bind supplies the new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TokenViewHolder)?.binding?.backupItemRowIcon?.setImageBitmap(placeHolderImage)
    }

    /**
     * The when has no else branch, so it compiles only because these two cases cover every
     * DataItem subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DataItem.HeaderItem -> HEADER_ITEM_TYPE
            is DataItem.TokenItem -> TOKEN_ITEM_TYPE
        }
    }

    /**
     * Example: two authenticator tokens and no Authy tokens give [Header(GA title), Token, Token].
     * An empty group adds no header at all.
     */
    fun setTokens(tokensCollection: TokensCollection) {
        val items = mutableListOf<DataItem>()

        val authenticatorItems = tokensCollection
            .authenticatorTokens
            .addTokens(context.getString(R.string.backups_activity_ga_tokens))

        val authyItems = tokensCollection
            .authyTokens
            .addTokens(context.getString(R.string.backups_activity_authy_tokens))

        items.addAll(authenticatorItems + authyItems)

        // Set before submitList so notifyTokenChanged looks up ids in the order just submitted.
        dataList = items
        submitList(items)
    }

    /**
     * Finds the row by token id in dataList and asks RecyclerView to rebind only that row, which
     * rebuilds its TokenRowUI from the current token state.
     */
    fun notifyTokenChanged(token: Token) {
        dataList?.let { list ->
            val i = list.indexOfFirst { it.id == token.id }
            notifyItemChanged(i)
        }
    }

    /**
     * Returns the header followed by one TokenItem per token, in the incoming order. An empty
     * receiver returns an empty list, so empty sections never get a header.
     */
    private fun List<Token>.addTokens(headerTitle: String): List<DataItem> {
        val tokensList = mutableListOf<DataItem>()
        if (this.isNotEmpty()) {
            tokensList.addAll(
                listOf(DataItem.HeaderItem(headerTitle)) + this.map {
                    DataItem.TokenItem(
                        it
                    )
                }
            )
        }
        return tokensList
    }

    /**
     * Any type other than authenticator is treated as an Authy token. The token's type must match
     * its class, or the cast fails at runtime.
     */
    private fun getTokenRowUI(model: Token): TokenRowUI<out Token>? {
        return if (model.type == TokenType.authenticator) {
            AuthenticatorTokenRowUI(context, model as AuthenticatorToken)
        } else {
            AuthyTokenRowUI(context, model as AuthyToken, otBridge)
        }
    }

    /**
     * It is inner so bind can reach the adapter's configLoader, callback, context and
     * getTokenRowUI.
     */
    inner class TokenViewHolder(val binding: RowTokenAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A fresh TokenRowUI is built on every bind. An Authy row's account model is read when
         * that object is built, so the pending badge reflects the state at bind time.
         */
        fun bind(token: Token) {
            val uiTokenRow: TokenRowUI<out Token>? = getTokenRowUI(token)
            binding.menu.setOnClickListener {
                tokensAdapterCallback.onItemMenuClicked(token, binding.menu)
            }
            // The night-theme check uses the row's own resources. The plain bitmap is set first
            // and is then replaced by an inverted copy only when it is dark and the night theme is
            // active.
            configLoader.loadImage(token, AssetType.MENU_ITEM) {
                val configuration: Configuration? = binding.root.resources?.configuration
                val isNightTheme =
                    configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                binding.backupItemRowIcon.setImageBitmap(it)
                // Dark icons are inverted so they stay visible on a night theme
                if (it != null && it.isDark() && isNightTheme) binding.backupItemRowIcon.setImageBitmap(it.invert())
            }
            binding.backupItemRowAppType.text = uiTokenRow?.tokenType
            binding.backupItemRowAppName.setAppName(token, uiTokenRow)
            binding.verticalTextState.setState(uiTokenRow)
            binding.containerBackupRow.setClickListener(token, uiTokenRow)
            binding.txtNumPending.setPendingNotifications(uiTokenRow)
        }

        /**
         * The name line is shown only for authenticator tokens with a non-empty name; Authy rows
         * show only the type label.
         */
        private fun AppCompatTextView.setAppName(token: Token, tokenRowUI: TokenRowUI<*>?) {
            text = tokenRowUI?.tokenName
            visibility = if (token.type == TokenType.authenticator &&
                !tokenRowUI?.tokenName.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * stateTextColor is a color resource id, resolved through ContextCompat. It is applied
         * only when there is text to show.
         */
        private fun AppCompatTextView.setState(tokenRowUI: TokenRowUI<*>?) {
            val stateText = tokenRowUI?.stateText
            if (stateText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = stateText
                tokenRowUI?.stateTextColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
            }
        }

        /**
         * For a token marked for deletion, tapping the row opens the same menu as the menu button,
         * by simulating a click on it, instead of running the normal row action.
         */
        private fun ConstraintLayout.setClickListener(token: Token, tokenRowUI: TokenRowUI<*>?) {
            if (!token.isMarkedForDeletion) {
                setOnClickListener(tokenRowUI?.clickListener)
            } else {
                setOnClickListener { binding.menu.performClick() }
            }
        }

        /**
         * Example: 3 pending shows "3", 12 shows "9+", and 0 or a missing row UI hides the badge.
         */
        private fun AppCompatTextView.setPendingNotifications(tokenRowUI: TokenRowUI<*>?) {
            val numPending = tokenRowUI?.pendingNotifications ?: 0
            if (numPending > 0) {
                text = if (numPending > 9) "9+" else numPending.toString()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The header binding's root is itself the text view that shows the section title.
     */
    private inner class HeaderViewHolder(val binding: ViewTokensHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String) {
            binding.root.text = title
        }
    }

    /**
     * Row presentation logic, kept separate from the view holder. The init block runs in the base
     * constructor and uses only token, so tokenType and tokenName are set before any subclass code
     * runs.
     */
    private abstract class TokenRowUI<T : Token>(
        protected var context: Context,
        protected var token: T
    ) {

        var tokenType: String? = null
            protected set

        var tokenName: String? = null
            protected set

        init {
            configureTypeAndName()
        }

        /**
         * The formatter's pair is destructured as (name, type). Example: ("Work", "Gmail") gives
         * type "Gmail" and name "Work"; ("Gmail", "") gives "Gmail" for both fields.
         */
        private fun configureTypeAndName() {
            val (name, type) = AuthenticatorNameFormatter.format(token)
            when {
                type.isEmpty() -> {
                    tokenType = name
                    tokenName = name
                }

                type != name -> {
                    tokenType = type
                    tokenName = name
                }

                else -> {
                    tokenType = name
                    tokenName = name
                }
            }
        }

        /**
         * stateTextColor holds a color resource id, not a resolved color.
         */
        abstract val stateText: String?
        abstract val stateTextColor: Int
        abstract val clickListener: View.OnClickListener?
        abstract val pendingNotifications: Int
    }

    private inner class AuthenticatorTokenRowUI(
        context: Context,
        token: AuthenticatorToken
    ) : TokenRowUI<AuthenticatorToken>(context, token) {

        /**
         * Deletion takes priority over upload state. When hoursBetween gives 0, the countdown is
         * shown in minutes instead of hours.
         */
        override val stateText: String
            get() {
                return when {
                    token.isMarkedForDeletion -> {
                        val hours = TimeUtils.hoursBetween(token.deletionDate, Date())
                        if (hours == 0L) {
                            val minutes = TimeUtils.minutesBetween(token.deletionDate, Date())
                            context.getString(
                                R.string.backups_list_menu_row_delete_date_minutes, minutes
                            )
                        } else {
                            context.getString(
                                R.string.backups_list_menu_row_delete_date_hours,
                                hours
                            )
                        }
                    }

                    token.isUploading -> context.getString(R.string.backups_list_menu_row_backing_up)
                    token.isUploaded -> context.getString(R.string.backups_list_menu_row_backed_up)
                    else -> context.getString(R.string.backups_list_menu_row_not_backed)
                }
            }

        /**
         * The checks run in order: hidden or pending deletion, then uploaded, then not uploaded. A
         * token that is none of these gets the backing-up color.
         */
        override val stateTextColor: Int
            get() {
                return when {
                    token.isHidden || token.isMarkedForDeletion -> {
                        R.color.not_visible
                    }

                    token.isUploaded -> {
                        R.color.backed_up
                    }

                    token.isNotUploaded -> {
                        R.color.not_backed_up
                    }

                    else -> {
                        R.color.backing_up
                    }
                }
            }

        /**
         * Each access creates a new listener, which opens the edit-account screen for this token.
         */
        override val clickListener: View.OnClickListener
            get() {
                return View.OnClickListener {
                    context.startActivity(intentHelper.getEditAccountIntent(context, token))
                }
            }

        /**
         * Authenticator tokens have no pending notifications, so their badge is always hidden.
         */
        override val pendingNotifications: Int
            get() {
                return 0
            }
    }

    private inner class AuthyTokenRowUI(
        context: Context,
        token: AuthyToken,
        private val otBridge: OTBridge
    ) : TokenRowUI<AuthyToken>(context, token) {

        /**
         * Read once when the row UI is built; when it is null, pendingNotifications falls back to
         * 0.
         */
        private val accountModel: OneTouchAccountModel? = otBridge.getAccount(token)
        /**
         * Hidden wins over one-touch-enabled. A reported date is then appended after a space. When
         * the result is empty, setState hides the state view.
         */
        override val stateText: String
            get() {
                var state = ""
                if (token.isHidden) {
                    state = context.getString(R.string.hidden)
                } else if (otBridge.isOneTouchEnabled(token)) {
                    state = context.getString(R.string.hit___one_touch_enabled)
                }
                if (token.reportedDate != null) state += " " + context.getString(
                    R.string.reported_on,
                    token.reportedDate?.convertToDateString()
                )
                return state
            }

        override val stateTextColor: Int
            get() {
                return when {
                    token.isHidden -> {
                        R.color.not_visible
                    }

                    else -> {
                        R.color.default_text_view
                    }
                }
            }

        /**
         * The tap does nothing unless one-touch is enabled. The account is fetched again at click
         * time rather than taken from accountModel.
         */
        override val clickListener: View.OnClickListener
            get() {
                return View.OnClickListener {
                    if (otBridge.isOneTouchEnabled(token)) {
                        context.startActivity(
                            TransactionsListActivity.getIntent(context, otBridge.getAccount(token))
                        )
                    }
                }
            }

        override val pendingNotifications: Int
            get() = accountModel?.numPending ?: 0
    }

    companion object {
        /**
         * These ids link getItemViewType to onCreateViewHolder, so both must use the same values.
         */
        private const val HEADER_ITEM_TYPE = 0
        private const val TOKEN_ITEM_TYPE = 1
    }

    /**
     * anchor is the row's menu view. The menu is also reached through performClick when the row of
     * a token marked for deletion is tapped.
     */
    interface TokensAdapterCallback {
        fun onItemMenuClicked(account: Token, anchor: View)
    }
}
