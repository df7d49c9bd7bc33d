/*
 * Abstract view holder that shows one token: its OTP, a label built from its name, its logo,
 * colours from the token's config, and a scan-transaction button for transactional Authy tokens.
 * init restarts the TokenTimer and draws selectedToken, and each timer tick calls
 * onTokenTimerElapsed, which redraws through updateTokenUI with the token the timer reports.
 * Clicks and list actions (copy, scan, remove, edit) go to the TokensView.Listener. Dragging goes
 * through an ItemTouchHelper that subclasses must supply. When the user's dark-mode preference is
 * MODE_NIGHT_YES, the background is black and dark config colours are inverted.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.exceptions.CryptoException
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenTimer
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.authy.util.ActivityHelper
import com.zendetra.authy.util.Log

abstract class TokensParentView(
    context: Context,

    listenerTokensView: TokensView.Listener,

    private val configLoader: ConfigLoader,

    private val userPreferences: UserPreferencesRepositoryContract
) : ViewHolder(context), TokenTimer.OnTimerListener, TokensView, OnRecyclerViewAction<Token> {

    @BindView(R.id.layoutToken)
    lateinit var layoutTokenBackground: View

    @BindView(R.id.txtTokenOtp)
    lateinit var txtTokenOtp: TextView

    @BindView(R.id.txtTokenType)
    lateinit var txtTokenType: TextView

    @BindView(R.id.imgTokenIcon)
    lateinit var imgTokenIcon: ImageView

    @BindView(R.id.scan_transaction)
    lateinit var scanTransactionButton: Button

    /**
     * Restarted by init and restartTimer; its elapsed callback redraws from the timer's own token
     * rather than from selectedToken.
     */
    protected val tokenTimer = TokenTimer()
    protected val listener: TokensView.Listener = listenerTokensView

    /**
     * Read by init and by the copy and scan clicks; while it is null, those clicks do nothing.
     */
    override var selectedToken: Token? = null

    private var itemTouchHelper: ItemTouchHelper? = null

    override fun init() {
        super.init()
        tokenTimer.restart()
        // With no selected token nothing is drawn here, and the first draw waits for a timer tick.
        selectedToken?.let { updateTokenUI(it) }
    }

    open fun updateTokenUI(token: Token?) {
        // Every redraw reads the OTP again, so a token that cannot be decrypted is logged and
        // reported to the listener on each tick.
        txtTokenOtp.text = getOtp(token)
        txtTokenOtp.visibility = View.VISIBLE
        txtTokenType.text = getTokenTypeText(token)

        setupScanTransactionButton(token)

        // For a null token the texts and button still update, but the icon and colours keep
        // whatever the view showed before.
        if (token != null) {
            configLoader.loadImage(imgTokenIcon, token, AssetType.LOGO)
            configLoader.loadConfig(token) {
                // In dark mode the background is always black, and a dark token or label colour is
                // inverted so it stays readable on it.
                if (userPreferences.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    layoutTokenBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    it.tokenColorInt?.let { color ->
                        txtTokenOtp.setTextColor(if (color.isDark()) color.invert() else color)
                    }
                    it.labelsColorInt?.let { color ->
                        txtTokenType.setTextColor(if (color.isDark()) color.invert() else color)
                    }
                } else {
                    // In light mode config colours are used unchanged; a null colour leaves the
                    // current one in place.
                    it.backgroundColorInt?.let { color ->
                        layoutTokenBackground.setBackgroundColor(color)
                    }
                    it.tokenColorInt?.let { color ->
                        txtTokenOtp.setTextColor(color)
                    }
                    it.labelsColorInt?.let { color ->
                        txtTokenType.setTextColor(color)
                    }
                }
            }
        }
    }

    override fun onTokenTimerElapsed(tokenTimer: TokenTimer) {
        updateTokenUI(tokenTimer.token)
    }

    // A token whose secret cannot be decrypted is reported and shown as "000000".
    private fun getOtp(token: Token?): String? {
        return try {
            // Reading otp is the step that can throw CryptoException; a null token gives null
            // without throwing.
            token?.otp
        } catch (cryptoException: CryptoException) {
            Log.logException(cryptoException)
            listener.onTokenCorrupted(token, cryptoException)
            "000000"
        }
    }

    private fun getTokenTypeText(token: Token?): String {
        return context.getString(R.string.authy_main_token_is, token?.name)
    }

    private fun setupScanTransactionButton(selectedToken: Token?) {
        val lastData = selectedToken

        // A null transactionalOtp hides the button, as does any token that is not an AuthyToken.
        scanTransactionButton.visibility =
            if (lastData is AuthyToken && lastData.transactionalOtp == true) View.VISIBLE else View.GONE
        lastData?.let {
            configLoader.loadConfig(it) { config ->
                val color =
                    if (config.backgroundColorInt?.isDark() == true)
                        ContextCompat.getColor(scanTransactionButton.context, R.color.white)
                    else
                        ContextCompat.getColor(scanTransactionButton.context, R.color.text_secondary)
                scanTransactionButton.setTextColor(color)
            }
        }

    }

    @OnClick(R.id.scan_transaction)
    fun onScanTransaction() {
        // The safe cast passes null to the listener for a token that is not an AuthyToken.
        selectedToken?.let { token -> listener.onScanTransaction(token as? AuthyToken) }
    }

    @OnClick(R.id.btnCopyToClipBoard)
    fun onCopy() {
        if (selectedToken != null) {
            // A fresh OTP is computed for the copy, so a corrupt token copies the placeholder and
            // is reported again.
            ActivityHelper.copyToClipboard(getOtp(selectedToken), context)
            Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            listener.onTokenCopied(selectedToken)
        }
    }

    /**
     * Stays null until a subclass calls setItemTouchHelper; until then onItemStartDragging does
     * nothing.
     */
    protected fun getItemTouchHelper(): ItemTouchHelper? {
        return itemTouchHelper
    }

    protected fun setItemTouchHelper(touchHelper: ItemTouchHelper?) {
        itemTouchHelper = touchHelper
    }

    override fun restartTimer() {
        tokenTimer.restart()
    }

    /**
     * Remove and edit actions from the list are passed to the listener unchanged.
     */
    override fun onItemRemove(item: Token) {
        listener.onRemoveToken(item)
    }

    override fun onItemEdit(item: Token) {
        listener.onEditToken(item)
    }

    override fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder) {
        getItemTouchHelper()?.startDrag(viewHolder)
    }
}
