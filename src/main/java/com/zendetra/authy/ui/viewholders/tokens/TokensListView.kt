/*
 * Shows the user's tokens as a reorderable list, with a sliding layer over it that holds the
 * selected token's countdown timer and copy button. After inflate and postInflate wire up the
 * adapter, drag helper, timer and layer listeners, setTokens sorts the tokens by their stored
 * positions and fills the adapter. A click goes through showToken, which opens the layer, sets the
 * title and, for a newly chosen token, restarts the timer and recolours the timer and copy button
 * from the token's loaded config. When a drag ends, the new order is saved and a data-change
 * broadcast is sent; closing the layer restores the default title and the primary colour.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.models.tokens.TokensComparator
import com.zendetra.authy.models.tokens.TokensPositionStorage
import com.zendetra.authy.ui.AuthyTimer
import com.zendetra.authy.ui.SlidingLayer
import com.zendetra.authy.ui.adapters.SimpleItemTouchHelperCallback
import com.zendetra.authy.ui.adapters.TokensListAdapter
import com.zendetra.authy.ui.common.TokenRecyclerAdapter
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.KeyboardHelper
import com.zendetra.authy.util.Log
import com.zendetra.authy.widget.DataChangedReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Collections

class TokensListView(
    context: Context,
    listener: TokensView.Listener,
    private val configLoader: ConfigLoader,
    private val userPreferencesRepository: UserPreferencesRepositoryContract,
) : TokensParentView(context, listener, configLoader, userPreferencesRepository), SlidingLayer.OnInteractListener {

    @BindView(R.id.listViewTokens)
    lateinit var listView: RecyclerView

    @BindView(R.id.txtTokenExpiresIn)
    lateinit var txtTokenExpiresIn: TextView

    @BindView(R.id.timer)
    lateinit var timer: AuthyTimer

    @BindView(R.id.btnCopy)
    lateinit var btnCopy: FloatingActionButton

    @BindView(R.id.slidingLayer)
    lateinit var slidingLayer: SlidingLayer

    @BindView(R.id.noTokensFound)
    lateinit var noTokensFound: TextView

    /**
     * Null until inflate runs; the list's touch listener passes it to KeyboardHelper.hideKeyboard.
     */
    private var activity: Activity? = null
    private val tokensPositionStorage = TokensPositionStorage(context)
    private val tokensAdapter = TokensListAdapter(context, configLoader)
    /**
     * Reads the same storage that onStopDragging writes, so the order saved after a drag decides
     * how the next setTokens sorts.
     */
    private val tokensComparator = TokensComparator(tokensPositionStorage)
    /**
     * Shown whenever no token is selected and again each time the layer closes.
     */
    private val defaultTitle = context.getString(R.string.company_name)
    private var actionBar: MainActionBar? = null

    override val adapter: TokenRecyclerAdapter
        get() = tokensAdapter
    override val type: TokensView.Type
        get() = TokensView.Type.list

    init {
        // Set in init, before postInflate attaches the adapter, because RecyclerView rejects a
        // stable-id change once the adapter has observers.
        tokensAdapter.setHasStableIds(true)
    }

    override fun inflate(context: Activity): View {
        activity = context
        return super.inflate(context, R.layout.view_tokens_list)
    }

    override fun setActionBar(actionBar: MainActionBar) {
        this.actionBar = actionBar
        // The title is reset only when nothing is selected, so a selected token's name stays in
        // place.
        if (selectedToken == null) {
            this.actionBar?.setText(defaultTitle)
        }
    }

    override fun postInflate() {
        super.postInflate()
        tokenTimer.setOnTimerListener(this)
        tokensAdapter.setListener(this)
        listView.adapter = tokensAdapter
        // The callback lets drag gestures reorder items in the adapter; the helper is stored
        // through setItemTouchHelper before it is attached to the list.
        val callback = SimpleItemTouchHelperCallback(tokensAdapter)
        setItemTouchHelper(ItemTouchHelper(callback))
        getItemTouchHelper()?.attachToRecyclerView(listView)
        listView.layoutManager = LinearLayoutManager(context)
        slidingLayer.setOnInteractListener(this)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        listView.addItemDecoration(decoration)
        // Moves focus onto the list and hides the keyboard, then returns false so the touch still
        // reaches the RecyclerView for scrolling and clicks.
        listView.setOnTouchListener { _, _ ->
            listView.requestFocus()
            KeyboardHelper.hideKeyboard(activity)
            false
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the press was used to close the layer, and true otherwise.
        if (slidingLayer.isOpened) {
            slidingLayer.closeLayer(true)
            return false
        }
        return true
    }

    override fun search(searchQuery: String) {
        tokensAdapter.search(searchQuery)
        val initialList = tokensAdapter.initialItems
        // The empty message appears only when tokens exist but the search matched none, e.g. 5
        // initial items and 0 results; with no tokens at all it stays hidden.
        if (initialList != null && initialList.size > 0) {
            noTokensFound.visibility = if (tokensAdapter.itemCount <= 0) View.VISIBLE else View.GONE
        } else {
            noTokensFound.visibility = View.GONE
        }
    }

    override fun finish() {
        super.finish()
        tokenTimer.stop()
        slidingLayer.closeLayer(false)
    }

    override fun setVisible(visible: Boolean) {
        listView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showToken(token: Token) {
        Log.d("Showing token $token")
        // An encrypted token is not shown: the listener is asked to decrypt, and the layer, title
        // and timer are left alone.
        if (token.isEncrypted) {
            listener.onDecryptTokens()
            return
        }
        slidingLayer.openLayer()
        updateActionBar(token)
        // Selecting the same token again reopens the layer and sets the title, but does not
        // restart the timer or notify the listener a second time.
        if (token != selectedToken) {
            tokenTimer.start(token)
            updateTokenUI(token)
            listener.onShowToken(token)
            selectedToken = token
        }
    }

    /**
     * Despite its name, this only shows the list when the adapter has items and hides it
     * otherwise.
     */
    override fun showFirstToken() {
        if (tokensAdapter.itemCount > 0) {
            setVisible(true)
        } else {
            setVisible(false)
        }
    }

    override fun setTokens(tokens: List<Token>) {
        // The list is sorted in place by the stored-position comparator before the adapter
        // receives it.
        Collections.sort(tokens, tokensComparator)
        tokensAdapter.setAll(tokens)
    }

    override fun onTimerTick(tokenTimer: TokenTimer) {
        val remainingSeconds = tokenTimer.remainingSeconds
        // The display is one higher than remainingSeconds, so a value of 0 shows as 1.
        timer.text = (remainingSeconds + 1).toString()
        timer.currentTime = tokenTimer.remainingMillis
        // The total is converted to milliseconds to match remainingMillis, e.g. a length of 30
        // gives 30000.
        timer.totalTime = tokenTimer.timerLength * 1000
    }

    override fun onItemClicked(item: Token, position: Int) {
        showToken(item)
        listener.onTokenSelected(
            item,
            AccountEvent.ViewMode.LIST,
            position,
            0,
        )
    }

    override fun onStopDragging() {
        // Saves the adapter's current order, then sends an explicit intent to DataChangedReceiver
        // so the change is passed on.
        tokensPositionStorage.save(tokensAdapter.items)
        val intent = Intent(context, DataChangedReceiver::class.java)
        context.sendBroadcast(intent)
    }

    override fun onOpen() {
        actionBar?.invalidateOptionsMenu()
    }

    /**
     * Undoes what showToken set: the title goes back to the default and the bar colour back to the
     * primary colour.
     */
    override fun onClose() {
        actionBar?.invalidateOptionsMenu()
        actionBar?.setText(defaultTitle)
        val color = ContextCompat.getColor(context, R.color.primary)
        actionBar?.updateBackgroundAndTitleColor(color)
    }

    override fun onOpened() {
    }

    override fun onClosed() {
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The options menu is offered only while the layer is closed; onOpen and onClose
        // invalidate it so this check runs again.
        return !slidingLayer.isOpened
    }

    override fun updateTokenUI(token: Token?) {
        super.updateTokenUI(token)
        token?.let {
            // Colours are applied inside the config callback, so nothing is recoloured until the
            // config for this token arrives.
            configLoader.loadConfig(token) { config ->
                // Dark mode: dark colors are inverted so they stay readable on black
                if (userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    val context = context
                    timer.timerBackgroundColor = ContextCompat.getColor(context, R.color.black)
                    val labelsTextColor = config.labelsColorInt
                    labelsTextColor?.let { color ->
                        txtTokenExpiresIn.setTextColor(
                            if (color.isDark()) color.invert() else color,
                        )
                        timer.setArcColor(if (color.isDark()) color.invert() else color)
                    }

                    // The copy colored button
                    val button = config.timerColorInt
                    button?.let { color ->
                        btnCopy.backgroundTintList = ColorStateList.valueOf(color)
                        // The copy button keeps the raw timer colour, while the dot and text are
                        // inverted when that colour is dark.
                        timer.setDotColor(if (color.isDark()) color.invert() else color)
                        timer.setTextColor(if (color.isDark()) color.invert() else color)
                    }
                } else {
                    config.labelsColorInt?.let { color ->
                        txtTokenExpiresIn.setTextColor(color)
                        timer.setArcColor(color)
                    }
                    config.timerColorInt?.let { color ->
                        btnCopy.backgroundTintList = ColorStateList.valueOf(color)
                        timer.setDotColor(color)
                        timer.setTextColor(color)
                    }
                    // Only light mode uses the config background; dark mode always puts the timer
                    // on black.
                    config.backgroundColorInt?.let { color ->
                        timer.setTimerBackgroundColor(color)
                    }
                }
            }
        }
    }

    private fun updateActionBar(token: Token) {
        // While a token is shown, the title is its name; onClose restores defaultTitle.
        actionBar?.setText(token.name)
    }
}
