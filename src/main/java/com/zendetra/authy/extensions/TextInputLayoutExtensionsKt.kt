/*
 * Shows helper or error text on a TextInputLayout through a TextView with id R.id.helper_text.
 * showHelper turns off the error state and reuses or creates that view. showError removes that
 * view before setting the error, so the two are never shown together.
 */
package com.zendetra.authy.extensions

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.zendetra.authy.R
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.getHelperView(): TextView {
    val view: View? = findViewById(R.id.helper_text)

    // An existing helper view is reused, so repeated calls never add a second one.
    if (view != null) {
        return view as TextView
    }

    val helperView = TextView(this.context).apply {
        id = R.id.helper_text
        TextViewCompat.setTextAppearance(
                this,
                android.R.style.TextAppearance_Material_Caption
        )
    }

    addView(helperView)

    // Matches the edit text's start and end padding so the helper text lines up with the input.
    // With no edit text, the helper view keeps its default padding.
    editText?.let {
        ViewCompat.setPaddingRelative(
                helperView,
                ViewCompat.getPaddingStart(it), 0,
                ViewCompat.getPaddingEnd(it), it.paddingBottom
        )
    }

    return helperView
}

fun TextInputLayout.showHelper(helperText: String) {
    isErrorEnabled = false
    getHelperView().text = helperText
}

fun TextInputLayout.showError(errorText: String) {
    val view: TextView? = findViewById(R.id.helper_text)

    if (view != null) {
        // The view is removed rather than hidden, so a later showHelper builds a new one.
        removeView(view)
    }

    error = errorText
}

fun TextInputLayout.hideError() {
    error = null
}
