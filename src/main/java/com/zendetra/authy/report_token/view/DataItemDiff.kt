package com.zendetra.authy.report_token.view

import androidx.recyclerview.widget.DiffUtil
import com.zendetra.authy.report_token.entity.ReportReason

/**
 * Two rows are the same reason when their keys match; the data classes' equals compares the rest.
 */
class DataItemDiff : DiffUtil.ItemCallback<ReportReason>() {

    override fun areItemsTheSame(oldItem: ReportReason, newItem: ReportReason): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: ReportReason, newItem: ReportReason): Boolean =
        oldItem == newItem && oldItem.isSelected == newItem.isSelected
}
