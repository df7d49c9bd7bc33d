package com.zendetra.authy.extensions

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Calls onTextChanged with the whole text after each change.
 */
fun EditText.onChange(onTextChanged: (String) -> Unit) {
    doAfterTextChanged { onTextChanged(it?.toString().orEmpty()) }
}
