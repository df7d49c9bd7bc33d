/*
 * Toggles the enabled state of every view a Group references. Each TextInputLayout also gets a box
 * color: transparent when enabled, ghost_white when disabled.
 */
package com.zendetra.authy.extensions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Note: it only works for [ConstraintLayout]
 */
fun Group.viewsEnabled(areEnabled: Boolean) {
    val parentConstraintLayout = parent
    // When the parent is not a ConstraintLayout, the call does nothing at all.
    if (parentConstraintLayout is ConstraintLayout) {
        referencedIds.forEach { viewId ->
            val view = parentConstraintLayout.getViewById(viewId)
            if (view is TextInputLayout) {
                val color = if (areEnabled) R.color.transparent else R.color.ghost_white
                view.setBoxBackgroundColor(ContextCompat.getColor(context, color))
            }
            // This runs for every referenced view, whether or not it is a TextInputLayout.
            view.isEnabled = areEnabled
        }
    }
}
