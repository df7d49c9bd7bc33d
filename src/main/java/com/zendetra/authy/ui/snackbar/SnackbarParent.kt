package com.zendetra.authy.ui.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The FrameLayout a snackbar for view is added to: the window's content frame when view is inside
 * it, otherwise the outermost FrameLayout above view (view itself included). Only FrameLayouts
 * qualify, because the snackbar sets FrameLayout gravity on its view. Null when there is none.
 */
fun findSuitableParent(view: View): ViewGroup? {
    var current: View? = view
    var fallback: FrameLayout? = null
    while (current != null) {
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) return current
            fallback = current
        }
        current = current.parent as? View
    }
    return fallback
}
