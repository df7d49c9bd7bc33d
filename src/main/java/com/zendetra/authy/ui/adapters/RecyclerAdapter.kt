package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose items can be dragged (and swiped, when getSwipeFlags() allows it) through
 * SimpleItemTouchHelperCallback.
 */
interface RecyclerAdapter {
    /** The directions its items may be dragged in. */
    val drawFlags: Int
    fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder)
    fun onItemDismiss(position: Int)
    fun getSwipeFlags(): Int
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)
    fun onItemDeselected(viewHolder: RecyclerView.ViewHolder)
}
