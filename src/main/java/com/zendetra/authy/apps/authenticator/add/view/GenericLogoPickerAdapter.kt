/*
 * Shows one row per GenericConfig as a circle tinted with that config's picker color, with a check
 * mark on exactly one selected row. The selection lives in selectedItemPosition and starts at 0,
 * so the first logo counts as chosen before any tap. A tap moves the selection, redraws the old
 * and new rows, and passes the tapped config to onItemClick. getGenericLogoSelected reads the
 * current selection.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.databinding.RowGenericLogosBinding

class GenericLogoPickerAdapter(
    private val genericLogos: List<GenericConfig>
) : RecyclerView.Adapter<GenericLogoPickerAdapter.GenericLogoPickerViewHolder>() {

    /**
     * Defaults to the first item; with an empty list, getGenericLogoSelected throws
     * IndexOutOfBoundsException.
     */
    private var selectedItemPosition = 0
    /**
     * A lambda with a receiver, so the tapped config becomes "this" inside the callback. When it
     * is null, taps only move the selection.
     */
    var onItemClick: (GenericConfig.() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericLogoPickerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowGenericLogosBinding.inflate(inflater, parent, false)
        return GenericLogoPickerViewHolder(binding)
    }

    override fun getItemCount() = genericLogos.size

    override fun onBindViewHolder(holder: GenericLogoPickerViewHolder, position: Int) {
        holder.bind(genericLogos[position])
    }

    fun getGenericLogoSelected(): GenericConfig {
        return genericLogos[selectedItemPosition]
    }

    inner class GenericLogoPickerViewHolder(val binding: RowGenericLogosBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(genericLogo: GenericConfig) {
            paintCircles(genericLogo)
            checkMarkVisibility(bindingAdapterPosition == selectedItemPosition)
            itemView.setOnClickListener(itemClickListener(genericLogo))
        }

        private fun itemClickListener(genericLogo: GenericConfig): View.OnClickListener {
            return View.OnClickListener {
                // Both rows are notified so the old row loses its mark and the new row gains it.
                // For example, tapping row 3 while row 0 is selected rebinds rows 0 and 3. Tapping
                // the selected row notifies it twice.
                val prevSelectedItem = selectedItemPosition
                selectedItemPosition = bindingAdapterPosition
                notifyItemChanged(prevSelectedItem)
                notifyItemChanged(selectedItemPosition)
                onItemClick?.invoke(genericLogo)
            }
        }

        private fun paintCircles(genericLogo: GenericConfig) {
            // circlePickerColor is used as a color resource id and resolved for each row. If no
            // drawable is returned, the background is set to null.
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.circular_background)
            val wrappedDrawable = drawable?.let { DrawableCompat.wrap(it) }
            wrappedDrawable?.apply {
                DrawableCompat.setTint(
                    this,
                    ContextCompat.getColor(itemView.context, genericLogo.circlePickerColor)
                )
            }
            binding.color.background = wrappedDrawable
        }

        private fun checkMarkVisibility(isVisible: Boolean) {
            // GONE hides the mark and also removes it from the row's layout.
            binding.checkMarkColor.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
