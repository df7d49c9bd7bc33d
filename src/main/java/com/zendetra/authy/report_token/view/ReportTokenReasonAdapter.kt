/*
 * Shows report reasons in a RecyclerView as three row kinds chosen by the item's subclass, and
 * writes user input straight back into the bound ReportReason objects. getItemViewType maps
 * IDidNotAddThisToken to a row with a linked description, Other to a row with a free-text field,
 * and everything else to a plain checkbox. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item to fit. Checking a box sets isSelected, and the two expandable
 * rows post notifyItemChanged so that the next bind shows or hides their extra content.
 */
package com.zendetra.authy.report_token.view

import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.activities.WebViewActivity
import com.zendetra.authy.databinding.RowBasicCheckBoxBinding
import com.zendetra.authy.databinding.RowExplainedCheckBoxBinding
import com.zendetra.authy.databinding.RowInputTextViewCheckBoxBinding
import com.zendetra.authy.extensions.makeLinks
import com.zendetra.authy.report_token.entity.ReportReason

/**
 * View type ids, also exposed to the adapter through the companion aliases.
 */
private const val BASIC_CHECK_BOX = 0
private const val EXPLAINED_CHECK_BOX = 1
private const val INPUT_TEXT_VIEW_CHECK_BOX = 2

class ReportTokenReasonAdapter(
) : ListAdapter<ReportReason, RecyclerView.ViewHolder>(DataItemDiff()) {

    /**
     * viewType always comes from getItemViewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_BASIC -> BasicCheckBoxViewHolder(
                RowBasicCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            TYPE_EXPLAINED -> ExplainedCheckBoxViewHolder(
                RowExplainedCheckBoxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_INPUT -> InputTextViewCheckBoxViewHolder(
                RowInputTextViewCheckBoxBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType giving the explained and input holders only to items of
     * those exact subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BasicCheckBoxViewHolder -> holder.bind(getItem(position))
            is ExplainedCheckBoxViewHolder -> holder.bind(getItem(position) as ReportReason.IDidNotAddThisToken)
            is InputTextViewCheckBoxViewHolder -> holder.bind(getItem(position) as ReportReason.Other)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ReportReason.IDidNotAddThisToken -> TYPE_EXPLAINED
            is ReportReason.Other -> TYPE_INPUT
            else -> TYPE_BASIC
        }
    }

    inner class BasicCheckBoxViewHolder(
        val binding: RowBasicCheckBoxBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reportReason: ReportReason) {
            binding.checkbox.setText(reportReason.name)
            // The listener is cleared first so that restoring the checked state of a recycled row
            // does not write isSelected into the item it showed before.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = reportReason.isSelected
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                reportReason.isSelected = isChecked
            }
        }
    }

    inner class ExplainedCheckBoxViewHolder(
        val binding: RowExplainedCheckBoxBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(reportReason: ReportReason.IDidNotAddThisToken) {
            binding.checkbox.setText(reportReason.name)
            binding.checkbox.isChecked = reportReason.isSelected
            binding.reasonDescription.isVisible = reportReason.isSelected
            renderDescription(reportReason)
            // absoluteAdapterPosition is read when the posted runnable runs, so it reflects the
            // row's position at that time.
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                reportReason.isSelected = isChecked
                // Rebind later so the description visibility follows the new state
                binding.root.post { notifyItemChanged(absoluteAdapterPosition) }
            }
        }

        /**
         * Formats the description string resource with the link and image words. The first
         * occurrence of the image word is covered with the external-link drawable, and the link
         * word becomes clickable and opens learnMoreUrl. The formatted text must contain the image
         * word for the span range to be valid.
         */
        private fun renderDescription(reportReason: ReportReason.IDidNotAddThisToken) {
            val spannable = ImageSpan(binding.root.context, R.drawable.ic_external_link)

            val link = binding.root.context.getString(reportReason.linkKeyword)
            val image = binding.root.context.getString(reportReason.imageKeyword)
            val rawDescription = binding.root.context.getString(reportReason.description, link, image)
            val description = SpannableString(rawDescription)
            // For example, if the image word starts at index 40 and has length 5, the ImageSpan
            // covers characters 40 up to 45.
            description.setSpan(
                spannable,
                rawDescription.indexOf(image),
                rawDescription.indexOf(image) + image.length,
                0
            )

            binding.reasonDescription.text = description
            binding.reasonDescription.makeLinks(
                arrayOf(link to View.OnClickListener {
                    WebViewActivity.startActivity(binding.root.context, reportReason.learnMoreUrl)
                })
            )
        }
    }

    inner class InputTextViewCheckBoxViewHolder(
        val binding: RowInputTextViewCheckBoxBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the watcher added by the last bind, so that a rebind can remove it and a recycled
         * row does not keep writing typed text into the earlier item.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * The text group is visible only while Other is selected; typed text is stored on the item
         * even if the box is later unchecked.
         */
        fun bind(reportReason: ReportReason.Other) {
            binding.checkbox.setText(reportReason.name)
            binding.checkbox.isChecked = reportReason.isSelected
            binding.reasonTextGroup.isVisible = reportReason.isSelected
            textWatcher?.let { binding.reasonText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable becomes the text "null", because toString is called on a
                    // nullable value.
                    reportReason.reason = s.toString()
                }
            }
            textWatcher = watcher
            binding.reasonText.addTextChangedListener(watcher)

            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                reportReason.isSelected = isChecked
                // Rebind later so the text input visibility follows the new state
                binding.root.post { notifyItemChanged(absoluteAdapterPosition) }
            }
        }
    }

    /**
     * Private aliases used by the when branches in this adapter.
     */
    companion object {
        private const val TYPE_BASIC = BASIC_CHECK_BOX
        private const val TYPE_EXPLAINED = EXPLAINED_CHECK_BOX
        private const val TYPE_INPUT = INPUT_TEXT_VIEW_CHECK_BOX
    }
}
