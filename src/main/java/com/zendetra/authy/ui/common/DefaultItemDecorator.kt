/*
 * Gives every RecyclerView item the same pixel margin on all four sides, read once from a
 * dimension resource.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The same offset on every side of each item.
 */
class DefaultItemDecorator(context: Context, @DimenRes offsetRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Read and rounded to whole pixels at construction, so this instance does not follow later
     * resource changes.
     */
    private val offset = context.resources.getDimensionPixelSize(offsetRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
