package com.zendetra.authy.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.ui.adapters.RecyclerAdapter

/**
 * Base recycler adapter that encapsulates all the common (and widely used) methods to be
 * used for most of the Adapters of the application.
 */
abstract class DefaultRecyclerAdapter<T, L : OnRecyclerViewAction<T>, VH : RecyclerViewHolder<T, L>>(context: Context) : RecyclerView.Adapter<VH>(), RecyclerAdapter {
    /**
     * Public and mutable: search() in TokenRecyclerAdapter swaps in a new list, so the list held
     * here is not always the one initialItems points to.
     */
    var items: MutableList<T> = mutableListOf()
    private var listener: L? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Set only by storeInitialItems() as a reference to items, not a copy. search() filters from
     * it, so it keeps the full list after items is replaced.
     */
    var initialItems: List<T>? = null

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): T = items[position]

    /**
     * Add the provided item into the list of managed elements
     *
     * @param item Item to be added
     */
    fun add(item: T?) {
        items.add(item ?: throw IllegalArgumentException("Cannot add null item to the Recycler adapter"))
        // After appending, the new item sits at the last index, e.g. size 4 means index 3.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Insert the element into the list of items of the RecyclerView at the given position (pos).
     * Also a notification to update the List is triggered.
     * The provided position will be the same position where the element will be inserted.
     * So be aware of the list bound when use this method.
     *
     * @param element Element to be inserted
     * @param pos     Position within the RecyclerView where the element will be added
     */
    fun insert(element: T, pos: Int) {
        items.add(pos, element)
        notifyItemInserted(pos)
    }

    /**
     * Add the provided items into the list of managed elements
     *
     * @param items Items to be added
     */
    fun addAll(items: List<T>?) {
        this.items.addAll(
                items ?: throw IllegalArgumentException("Cannot add `null` items to the Recycler adapter")
        )
        storeInitialItems()
        // The start is the new size minus the added count, e.g. 3 existing plus 2 added gives size
        // 5, start 3, count 2.
        notifyItemRangeInserted(
                this.items.size - items.size,
                items.size
        )
    }

    /**
     * Remove all elements from the list of managed items
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Remove the provided item from the list of managed elements
     *
     * @param item Item to be removed
     */
    fun remove(item: T?) {
        // The index is taken before removal because notifyItemRemoved needs it. It is -1 when the
        // item is absent, and then nothing changes.
        val index: Int = items.indexOf(item)
        if (index > -1) {
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    /**
     * Remove the provided item from the given position
     *
     * @param position Position of the object that should be removed
     */
    fun remove(position: Int) {
        // Negative positions are ignored. A position at or past items.size throws from the list
        // access.
        if (position > -1) {
            val toRemove = items[position]
            items.remove(toRemove)
            notifyItemRemoved(position)
        }
    }

    /**
     * Method to check if the internal items list is empty or not.
     *
     * @return `true` if the list of items is empty, `false` otherwise
     */
    fun isEmpty(): Boolean {
        // Counts the current items, so a filtered list with no matches reads as empty even if
        // initialItems is not.
        return itemCount == 0
    }

    /**
     * Clear the current list of items and restore it with the provided ones.
     *
     * @param items List of items to be added into the current items list
     */
    fun setAll(items: List<T>?) {
        if (items == null) throw IllegalArgumentException("Cannot set `null` item to the Recycler adapter")
        this.items.clear()
        this.items.addAll(items)
        storeInitialItems()
        notifyDataSetChanged()
    }

    fun setListener(listener: L) {
        this.listener = listener
    }

    /**
     * Create a new View in the `parent` view using the provided XML layout.
     *
     * @param layout    XML layout to be inflated in the view.
     * @param parent    Parent view that hosts the newly created view.
     * @param attachNow Indicate whether the newly created view should be attachment to the parent view or not after
     * being successfully inflated.
     *
     * @return Inflated view.
     */
    protected fun inflate(layout: Int, parent: ViewGroup, attachNow: Boolean): View {
        return layoutInflater.inflate(layout, parent, attachNow)
    }

    /**
     * Create a new View in the `parent` view using the provided XML layout, similar to {@link #inflate(int,
     * ViewGroup, boolean)} setting `attachNow` to `false`.
     *
     * @param layout XML layout to be inflated in the view.
     * @param parent Parent view that hosts the newly created view.
     *
     * @return Inflated view.
     */
    protected fun inflate(layout: Int, parent: ViewGroup): View {
        return inflate(layout, parent, false)
    }

    /**
     * Store the initial RecyclerView items, roughly after any operation that modifies the content of the RecyclerView list of items.
     * This will be useful to perform filtering of different nature rather than hand-tailoring the RecyclerView items list at each call.
     */
    private fun storeInitialItems() {
        // Only addAll() and setAll() call this. add(), insert() and remove() never refresh
        // initialItems.
        initialItems = items
    }

    abstract fun search(searchQuery: String)

    override fun onItemMove(fromPosition: Int, toPosition: Int, viewHolder: RecyclerView.ViewHolder) {
        // The item is removed, then reinserted at toPosition. Moving 0 to 2 in [a, b, c] gives [b,
        // c, a].
        val item: T = items[fromPosition]
        items.remove(item)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
        // The listener is told dragging stopped after every single move step.
        listener?.onStopDragging()
    }

    override fun onItemDismiss(position: Int) {
        // The listener gets the item before removal, while position still points at it.
        listener?.onItemRemove(getItem(position))
        remove(position)
    }
}
