package com.zendetra.authy.ui.common

import androidx.recyclerview.widget.RecyclerView

/**
 * What a recycler list tells its owner about its items.
 */
interface OnRecyclerViewAction<T> {
    fun onItemClicked(item: T, position: Int)
    fun onItemStartDragging(viewHolder: RecyclerView.ViewHolder)
    fun onItemEdit(item: T)
    fun onItemRemove(item: T)
    fun onStopDragging()
}
