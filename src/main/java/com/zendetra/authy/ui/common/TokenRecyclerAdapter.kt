/*
 * Adapter for token lists that adds search filtering, selection highlighting during drag, and a
 * popup menu per token. Search filters the list saved when items were last added or set, and
 * replaces the shown list with the result. Each bind stores the listener and token in the view
 * holder. The popup menu sends edit and remove choices back to that listener, and moving a row
 * dismisses the open menu.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.authenticator_blue
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.isTokenMatching
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType

abstract class TokenRecyclerAdapter(context: Context, protected val configLoader: ConfigLoader) : DefaultRecyclerAdapter<Token, OnRecyclerViewAction<Token>, TokenRecyclerAdapter.TokenViewHolder>(context) {

    protected val placeholderImage: Bitmap? =
        configLoader.getGenericImage(authenticator_blue.issuer, AssetType.MENU_ITEM_V2)

    override fun search(searchQuery: String) {
        // Filtering always starts from initialItems rather than the current items, so a broader
        // query widens the results again; with nothing stored, the list stays as it is but is
        // still refreshed.
        if (initialItems.isNullOrEmpty().not())
            initialItems?.let { list ->
                items = list.asSequence().filter({
                    it.isTokenMatching(searchQuery)
                }).toMutableList()
            }
        notifyDataSetChanged()
    }

    override fun onItemMove(
            fromPosition: Int,
            toPosition: Int,
            viewHolder: RecyclerView.ViewHolder
    ) {
        // The base class moves the item and notifies the listener before this holder's popup is
        // dismissed.
        super.onItemMove(fromPosition, toPosition, viewHolder)
        (viewHolder as? TokenViewHolder)?.onItemMove()
    }

    override fun getSwipeFlags(): Int {
        return 0
    }

    override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemSelected()
        (viewHolder as? TokenViewHolder)?.inflateMenu()
    }

    override fun onItemDeselected(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? TokenViewHolder)?.onItemDeselected()
    }

    override fun getItemId(pos: Int): Long {
        // The id is derived from the hash of the token's localId, so it stays with the token
        // rather than its position after moves.
        return getItem(pos).localId.hashCode().toLong()
    }

    abstract class TokenViewHolder(view: View) : RecyclerViewHolder<Token, OnRecyclerViewAction<Token>>(view) {
        private var listener: OnRecyclerViewAction<Token>? = null
        private var token: Token? = null
        private var popupMenu: PopupMenu? = null

        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            this.listener = listener
            this.token = item

            // With a null listener, no click handlers are set here; a click reports
            // bindingAdapterPosition as read at click time.
            if (listener != null) {
                itemView.setOnLongClickListener { onLongClick() }
                itemView.setOnClickListener { listener.onItemClicked(item, bindingAdapterPosition) }
            }
        }

        fun onItemSelected() {
            // On API 21 and above, selection raises the elevation; older versions tint the
            // background instead, and onItemDeselected reverses whichever was applied.
            if (Build.VERSION.SDK_INT >= 21)
                itemView.elevation = 4f
            else
                itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.darker_layout_background)
                )
        }

        fun onItemDeselected() {
            if (Build.VERSION.SDK_INT >= 21)
                itemView.elevation = 0f
            else
                itemView.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.default_layout_background)
                )
        }

        private fun getMenuResource(token: Token): Int {
            // Authenticator tokens get their own menu; every other token type uses the second
            // menu.
            return if (token.type == TokenType.authenticator)
                R.menu.authenticator_tokens_active_menu
            else
                R.menu.authy_tokens_active_menu
        }

        private fun onLongClick(): Boolean {
            inflateMenu()
            // A long press opens the menu first, then asks the listener to start dragging this
            // holder; returning true consumes the event.
            listener?.onItemStartDragging(this)
            return true
        }

        fun inflateMenu() {
            popupMenu = PopupMenu(itemView.context, itemView)
            val menuInflater: MenuInflater? = popupMenu?.menuInflater
            // If no token has been bound yet, nothing is inflated and the menu stays empty.
            token?.let {
                val menuRes = getMenuResource(it)
                menuInflater?.inflate(menuRes, popupMenu?.menu)
            }
            // Only edit and remove are handled, each passing the bound token to the listener;
            // other ids return false and are not consumed.
            val listener = PopupMenu.OnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.edit -> {
                        token?.let { this.listener?.onItemEdit(it) }
                        true
                    }
                    R.id.remove -> {
                        token?.let { this.listener?.onItemRemove(it) }
                        true
                    }
                    else -> false
                }
            }
            popupMenu?.setOnMenuItemClickListener(listener)
            popupMenu?.show()
        }

        fun onItemMove() {
            popupMenu?.dismiss()
        }
    }

}
