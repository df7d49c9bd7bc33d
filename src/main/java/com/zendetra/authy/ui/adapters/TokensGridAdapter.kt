/*
 * Binds tokens into grid cells for a RecyclerView, building on the shared token adapter base for
 * data and callbacks. onCreateViewHolder inflates a cell binding and hands it the config loader.
 * The holder's onBind then fills in the label, the icon and the badge visibility. A recycled
 * holder gets the placeholder icon back.
 */
package com.zendetra.authy.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.databinding.GridItemTokenBinding
import com.zendetra.authy.models.AuthenticatorNameFormatter
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.ui.common.OnRecyclerViewAction
import com.zendetra.authy.ui.common.TokenRecyclerAdapter

class TokensGridAdapter(context: Context, configLoader: ConfigLoader) :
    TokenRecyclerAdapter(context, configLoader) {

    init {
        // Stable ids let RecyclerView keep cell views matched to tokens across data changes, so
        // each token needs a consistent item id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TokenGridViewHolder {
        return TokenGridViewHolder(
            GridItemTokenBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            configLoader
        )
    }

    /**
     * Grid cells combine all four ItemTouchHelper directions, while list rows use only up and
     * down.
     */
    override val drawFlags: Int
        get() = ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.RIGHT

    /**
     * Resetting to the placeholder stops a reused cell from showing the previous token's icon
     * until loadImage replaces it.
     */
    override fun onViewRecycled(holder: TokenViewHolder) {
        (holder as? TokenGridViewHolder)?.binding?.imgTokenIcon?.setImageBitmap(placeholderImage)
    }

    class TokenGridViewHolder(
        val binding: GridItemTokenBinding,
        private val configLoader: ConfigLoader
    ) : TokenViewHolder(binding.root) {

        override fun onBind(item: Token, listener: OnRecyclerViewAction<Token>?) {
            super.onBind(item, listener)

            configureTokenName(item)
            configLoader.loadImage(binding.imgTokenIcon, item, AssetType.MENU_ITEM_V2)

            binding.imgEncrypted.isVisible = item.isEncrypted
            binding.imgNew.isVisible = item.isNew
        }

        private fun configureTokenName(item: Token) {
            // The formatter's pair is destructured into name and issuer.
            val (name, issuer) = AuthenticatorNameFormatter.format(item)
            // Two lines are used when a name exists and differs from the issuer: name "alice" with
            // issuer "Acme" gives "alice\nAcme". An empty issuer still sets two lines but holds
            // only the name.
            if (name.isNotEmpty() && name != issuer) {
                binding.txtTokenName.setLines(2)
                binding.txtTokenName.text = name + (if (issuer.isEmpty()) "" else "\n" + issuer)
            } else {
                // An empty name, or one equal to the issuer, shows the issuer alone on one line.
                binding.txtTokenName.setLines(1)
                binding.txtTokenName.text = issuer
            }
        }
    }
}
