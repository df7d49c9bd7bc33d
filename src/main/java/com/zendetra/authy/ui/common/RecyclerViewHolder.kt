package com.zendetra.authy.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base recycler view holder to be used in combination with the `DefaultRecyclerAdapter`.
 * This class is only responsible to call the onBind method when the adapter elements are created.
 */
abstract class RecyclerViewHolder<T, L : OnRecyclerViewAction<T>>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Callback that is called each time the adapter should bind a specific view.
     * It is responsible of setting the correct view state with the provided object and add
     * the corresponding listeners if needed.
     *
     * @param item     Object to be bind / inflated.
     * @param listener Listener object to receive user action callbacks.
     */
    abstract fun onBind(item: T, listener: L?)
}
