/*
 * Binds tokens into list rows for a RecyclerView on top of the shared token adapter base. Each
 * holder gets a row binding and the config loader when it is created. onBind shows the token's
 * name, loads its icon and toggles the decrypt button. Recycled rows get the placeholder icon
 * back.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.databinding.RowTokenBinding
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensListAdapter(context: Context, configLoader: ConfigLoader) :
    TokenRecyclerAdapter(context, configLoader) {

    init {
        // Stable ids let RecyclerView keep row views matched across data changes, so item ids must
        // stay consistent per token.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenListViewHolder {
        return TokenListViewHolder(
            RowTokenBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            configLoader
        )
    }

    override fun onViewRecycled(holder: TokenViewHolder) {
        (holder as? TokenListViewHolder)?.binding?.imgTokenIcon?.setImageBitmap(placeholderImage)
    }

    override val drawFlags: Int
        get() = ItemTouchHelper.UP or ItemTouchHelper.DOWN

    class TokenListViewHolder(
        val binding: RowTokenBinding,
        private val configLoader: ConfigLoader
    ) : TokenViewHolder(binding.root) {

        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            super.onBind(item, listener)
            // The row uses item.name directly, without the name and issuer formatting that grid
            // cells apply.
            binding.txtTokenName.text = item.name
            configLoader.loadImage(binding.imgTokenIcon, item, AssetType.MENU_ITEM_V2)
            // INVISIBLE rather than GONE keeps the button's space, so row layouts match whether a
            // token is encrypted or not.
            binding.btnDecryptToken.visibility = if (item.isEncrypted) View.VISIBLE else View.INVISIBLE
        }
    }
}
