/*
 * Shows the tokens in a grid, with one token selected for display along with its timer and
 * colours. `setTokens` orders the list by the positions in `TokensPositionStorage` and hands it to
 * the adapter. `showToken` skips encrypted tokens and the token already selected, then starts the
 * shared `tokenTimer` and updates the action bar and token UI. `onTimerTick` then drives the
 * progress indicator. Dragging writes the new order back to the same storage and sends a
 * broadcast. `postInflate` wires the adapter, drag helper and grid layout, and computes the column
 * count that click handling relies on.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.Config
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.ui.ProgressIndicator
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensGridAdapter
import com.zendetra.authy.ui.common.DefaultItemDecorator
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.UIHelper
import com.zendetra.authy.widget.DataChangedReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Collections

class TokensGridView(
        activity: AppCompatActivity,
        listener: TokensView.Listener,
        private val configLoader: ConfigLoader,
        private val userPreferencesRepository: UserPreferencesRepositoryContract
) : TokensParentView(activity, listener, configLoader, userPreferencesRepository) {

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView
    @BindView(R.id.tokensGrid)
    lateinit var tokensGrid: RecyclerView
    @BindView(R.id.progressIndicator)
    lateinit var progressIndicator: ProgressIndicator
    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton
    private val tokensGridAdapter : TokensGridAdapter = TokensGridAdapter(activity, configLoader)
    private var actionBar: MainActionBar? = null
    private val tokensPositionStorage: TokensPositionStorage
    private val tokensComparator: TokensComparator
    /**
     * The column count comes from the screen size in `postInflate`. `onItemClicked` uses it to
     * split an adapter position into a row and a column.
     */
    private var columns: Int = 0

    init {
        // Ticks from the shared timer arrive in `onTimerTick` below.
        tokenTimer.setOnTimerListener(this)
        tokensGridAdapter.setHasStableIds(true)
        tokensPositionStorage = TokensPositionStorage(activity)
        // The comparator reads the same storage that `onStopDragging` writes, so the order the
        // user drags into is the one that `setTokens` sorts by later.
        tokensComparator = TokensComparator(tokensPositionStorage)
    }

    override val type: TokensView.Type
        get() = TokensView.Type.grid

    override val adapter: TokenRecyclerAdapter
        get() = tokensGridAdapter

    override fun postInflate() {
        super.postInflate()
        tokensGridAdapter.setListener(this)
        tokensGrid.adapter = tokensGridAdapter
        val callback = SimpleItemTouchHelperCallback(tokensGridAdapter)
        setItemTouchHelper(ItemTouchHelper(callback))
        getItemTouchHelper()?.attachToRecyclerView(tokensGrid)
        columns = UIHelper.calculateColumnsByScreenSize(context, R.dimen.token_grid_view_width)
        tokensGrid.layoutManager = GridLayoutManager(context, columns)
        val decorator = DefaultItemDecorator(context, R.dimen.item_offset)
        tokensGrid.addItemDecoration(decorator)
    }

    override fun finish() {
        // The OTP is hidden before the parent finishes, and the timer is stopped last.
        maskTokenUI()
        super.finish()
        tokenTimer.stop()
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun inflate(context: Activity): View {
        return inflate(context, R.layout.view_tokens_grid)
    }

    override fun setVisible(visible: Boolean) {
        layoutTokenBackground.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setActionBar(actionBar: MainActionBar) {
        this.actionBar = actionBar
    }

    override fun showToken(token: Token) {
        // Selecting the current token again returns early, so its timer is not restarted. An
        // encrypted token leaves `selectedToken` unchanged and asks the listener to decrypt
        // instead.
        if (token == selectedToken) {
            return
        }
        if (token.isEncrypted) {
            listener.onDecryptTokens()
            return
        }
        selectedToken = token
        tokenTimer.start(token)
        updateActionBar(token)
        updateTokenUI(token)
        listener.onShowToken(token)
    }

    override fun showFirstToken() {
        // There are three cases. An empty adapter hides both the encrypted view and the grid. An
        // encrypted first item shows the encrypted view and hides the grid. Otherwise the first
        // item is shown.
        if (tokensGridAdapter.itemCount > 0) {
            val firstToken = tokensGridAdapter.getItem(0)
            if (firstToken.isEncrypted) {
                listener.changeEncryptedViewVisibility(true)
                setVisible(false)
            } else {
                showToken(firstToken)
                setVisible(true)
            }
        } else {
            listener.changeEncryptedViewVisibility(false)
            setVisible(false)
        }
    }

    private fun maskTokenUI() {
        txtTokenOtp.visibility = View.INVISIBLE
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)

        token?.let {
            // The colours are applied inside the config callback, so they change only once the
            // config for this token has loaded.
            configLoader.loadConfig(token) { config: Config ->
                //Adding dark mode support
                if (userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    config.timerColorInt?.let {
                        progressIndicator.setColor(if (it.isDark()) it.invert() else it)
                        btnCopy.backgroundTintList = ColorStateList.valueOf(it)
                    }
                    progressIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    // In day mode each colour is set only when the config supplies it. A null
                    // value leaves whatever colour the view already had.
                    config.timerColorInt?.let {
                        progressIndicator.setColor(it)
                        btnCopy.backgroundTintList = ColorStateList.valueOf(it)
                    }
                    config.backgroundColorInt?.let {
                        progressIndicator.setBackgroundColor(it)
                    }
                }
            }
        }
    }

    private fun updateActionBar(token: Token) {
        actionBar?.setText(token.name)
    }

    override fun setTokens(tokens: List<Token>) {
        // The cast requires the caller to pass a mutable list. The caller's list is sorted in
        // place and then given to the adapter.
        Collections.sort(tokens as MutableList<Token>, tokensComparator)
        tokensGridAdapter.setAll(tokens)
    }

    override fun search(searchQuery: String) {
        tokensGridAdapter.search(searchQuery)

        // "No tokens found" shows only when there were tokens before filtering and none match. For
        // example, 5 tokens with no match shows it, while 0 tokens keeps it hidden.
        if (tokensGridAdapter.initialItems != null && tokensGridAdapter.initialItems!!.size > 0) {
            noTokensFound.visibility = if (tokensGridAdapter.itemCount > 0) View.GONE else View.VISIBLE
        } else {
            noTokensFound.visibility = View.GONE
        }

        // The grid is hidden whenever the filter leaves no items.
        setVisible(tokensGridAdapter.itemCount > 0)
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        progressIndicator.updateTimer(tokenTimer)
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        // For example, with 3 columns, position 7 becomes row 2, column 1.
        val rowPosition = position / columns
        val columnPosition = position % columns
        listener.onTokenSelected(item, AccountEvent.ViewMode.GRID, rowPosition, columnPosition)
    }

    override fun onStopDragging() {
        // The adapter's current order is saved before the broadcast, so `DataChangedReceiver` is
        // notified only after the new order has been stored.
        tokensPositionStorage.save(tokensGridAdapter.items)
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }
}
