/*
 * ItemTouchHelper callback that turns gestures into calls on a RecyclerAdapter. The adapter's
 * flags give the allowed directions, moves and swipes are reported by adapter position, and the
 * adapter is told when a row is picked up and when it is let go.
 */
package com.zendetra.authy.ui.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder in the directions the adapter's drawFlags give; swipes as the adapter
 * allows. Dragging starts from the owner (long click), not from the helper.
 */
class SimpleItemTouchHelperCallback(private val adapter: RecyclerAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = adapter.getSwipeFlags() != 0

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(adapter.drawFlags, adapter.getSwipeFlags())
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition, viewHolder)
        // Returning true tells the helper the move was applied, so dragging continues from the new
        // position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When a gesture ends, the idle state arrives with a null holder. Only the start of a drag
        // or swipe counts as selection; deselection comes through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) adapter.onItemSelected(viewHolder)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.onItemDeselected(viewHolder)
    }
}
