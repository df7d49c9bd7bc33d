/*
 * Builds a row of single-character input fields for entering a verification PIN, and passes the
 * joined characters to a callback once every field holds text. Init inflates the layout and reads
 * the length and style attributes, then renderViews creates one field per pinLength. Each field
 * gets its own PinTextWatcher and PinOnKeyListener, keyed by its index. Those listeners share
 * editTextList, the error text and the callback: typing moves focus forward, deleting moves it
 * back, and pasting spreads characters across fields. Calling setPinLength rebuilds every field
 * and discards any entered text.
 */
package com.zendetra.authy.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zendetra.authy.R
import com.zendetra.authy.util.AnimationHelper
import com.zendetra.authy.util.KeyboardHelper
import com.google.android.material.textfield.TextInputEditText

class VerificationPinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.verificationPinViewStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var pinLength: Int = 0
    private var pinStyle: Int = 0
    val pinContainer: LinearLayout by lazy { rootView.findViewById(R.id.pinContainer) }
    val errorTxt: TextView by lazy { rootView.findViewById(R.id.errorText) }
    var editTextList: MutableList<EditText> = mutableListOf()
    private var callback: VerificationPinViewCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_verification_pin, this, true)

        val typedValue = context
            .theme
            .obtainStyledAttributes(attrs, R.styleable.VerificationPinView, defStyleAttr, 0)
        // A missing allowedPinLength gives 0, so no fields exist until setPinLength is called with
        // a positive value.
        pinLength = typedValue.getInt(R.styleable.VerificationPinView_allowedPinLength, 0)
        pinStyle = typedValue.getResourceId(
            R.styleable.VerificationPinView_pinStyle,
            R.style.EditText_VerificationPin
        )
        // Both attributes are read before the typed array is recycled, because renderViews uses
        // pinLength and pinStyle straight away.
        typedValue.recycle()
        renderViews()
    }

    fun setCallback(callback: VerificationPinViewCallback) {
        this.callback = callback
    }

    fun setPinLength(pinLength: Int) {
        this.pinLength = pinLength
        renderViews()
    }

    fun openKeyboard() {
        // With no fields, firstOrNull yields null and neither the keyboard call nor the focus
        // request targets a field.
        KeyboardHelper.openKeyboard(context, editTextList.firstOrNull())
        editTextList.firstOrNull()?.requestFocus()
    }

    fun showError(errorMessage: String) {
        AnimationHelper.alphaAnimation(errorTxt, 0f, 1f)
        errorTxt.visibility = View.VISIBLE
        errorTxt.text = errorMessage
        // Tints every field's background with the error color; hideError, or the next edit in any
        // field, resets the tint by passing null.
        changeEditTextBorderColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.error_text_view
                )
            )
        )
    }

    fun hideError() {
        errorTxt.visibility = View.GONE
        changeEditTextBorderColor(null)
    }

    private fun changeEditTextBorderColor(color: ColorStateList?) {
        editTextList.forEach {
            ViewCompat.setBackgroundTintList(it, color)
        }
    }

    fun clear() {
        // Each setText fires that field's watcher with empty text, which also hides any error and
        // shifts focus backwards, so the next line puts focus back on the first field.
        editTextList.forEach { it.setText("") }
        editTextList.firstOrNull()?.requestFocus()
    }

    private fun renderViews() {
        pinContainer.removeAllViews()
        editTextList = mutableListOf()
        // The weight sum equals the field count, so the per-field weight sets the share of width
        // used: 6 fields at 0.85 fill 5.1 of 6, while 4 fields at 0.55 fill 2.2 of 4.
        pinContainer.weightSum = pinLength.toFloat()

        if (pinLength > 0) {
            for (i in 0 until pinLength) {
                val editText = createEditText(i)
                editTextList.add(editText)
                pinContainer.addView(editText)
            }
        }
    }

    private fun createEditText(index: Int): EditText {
        // A zero width with a weight lets LinearLayout divide the row by weight rather than by
        // content.
        val layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (pinLength > 5) 0.85f else 0.55f
        )

        // From Lollipop on, the style is passed as defStyleRes; older versions apply it by
        // wrapping the context in a theme built from pinStyle.
        val editText: EditText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EditText(context, null, 0, pinStyle)
        } else {
            TextInputEditText(ContextThemeWrapper(context, pinStyle), null, 0)
        }

        editText.layoutParams = layoutParams
        editText.addTextChangedListener(PinTextWatcher(index))
        editText.setOnKeyListener(PinOnKeyListener(index))
        return editText
    }

    interface VerificationPinViewCallback {
        fun onVerificationPinEntered(pin: String)
    }

    inner class PinTextWatcher(private val currentIndex: Int) : TextWatcher {
        private val isFirst: Boolean
            get() = currentIndex == 0
        /**
         * Reads the list size at call time, so it tracks the current render.
         */
        private val isLast: Boolean
            get() = currentIndex == editTextList.size - 1
        private val areAllEditTextsFilled: Boolean
            get() = !editTextList.any { it.text.toString().trim().isEmpty() }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Any edit dismisses a visible error.
            if (errorTxt.visibility != GONE) {
                errorTxt.visibility = GONE
                changeEditTextBorderColor(null)
            }

            val editText = editTextList[currentIndex]
            val newText = s.toString()
            if (newText.length > 1) {
                // Pasted text: spread one character over each field
                editText.setText("")
                // Characters fill fields from index 0 whichever field received the paste, and
                // characters beyond the last field are dropped. Each setText re-enters that
                // field's watcher with one character, so pasting "1234" into a 4-field view fills
                // all four and fires the callback.
                newText.forEachIndexed { index, c ->
                    if (editTextList.size > index) {
                        editTextList[index].setText(c.toString())
                    }
                }
            } else {
                // Detaching the watcher while rewriting avoids re-entering afterTextChanged, and
                // the selection places the cursor after the character.
                setTextSilently(editText, this, newText)
                when {
                    newText.length == 1 -> moveToNext()
                    newText.isEmpty() -> moveToPrevious()
                }
            }
        }

        private fun setTextSilently(editText: EditText, watcher: TextWatcher, newText: String) {
            editText.removeTextChangedListener(watcher)
            editText.setText(newText)
            editText.setSelection(newText.length)
            editText.addTextChangedListener(watcher)
        }

        private fun moveToNext() {
            when {
                // Fires whenever all fields are non-blank after a one-character entry, so retyping
                // any field of a full PIN reports it again.
                areAllEditTextsFilled -> callback?.onVerificationPinEntered(
                    verificationPin
                )
                !isLast -> editTextList[currentIndex + 1].requestFocus()
            }
        }

        private fun moveToPrevious() {
            if (!isFirst) {
                editTextList[currentIndex - 1].requestFocus()
            }
        }

        private val verificationPin: String
            get() = editTextList.joinToString("") { it.text.toString() }
    }

    inner class PinOnKeyListener(private val currentIndex: Int) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Clearing the previous field runs its watcher, which moves focus one field
                    // further back, but the next line then returns focus to the cleared field.
                    if (editTextList[currentIndex].text.toString().isEmpty() && currentIndex != 0) {
                        editTextList[currentIndex - 1].setText("")
                        editTextList[currentIndex - 1].requestFocus()
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the field still processes the
            // delete.
            return false
        }
    }
}
