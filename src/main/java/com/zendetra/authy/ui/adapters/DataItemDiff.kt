package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their ids match; their content when the data is equal.
 */
class DataItemDiff : DiffUtil.ItemCallback<DataItem>() {
    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem
}
