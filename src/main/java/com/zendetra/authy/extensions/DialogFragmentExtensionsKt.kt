package com.zendetra.authy.extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Sizes the dialog's window to percentage of the screen width; the height wraps its content.
 */
fun DialogFragment.setWidthPercent(percentage: Int) {
    val width = resources.displayMetrics.widthPixels * percentage / 100
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
