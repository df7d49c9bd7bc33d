/*
 * Shows a general confirmation dialog whose title, message and button labels are written to the
 * arguments bundle by newInstance and read back in onViewCreated. The title and each button are
 * made visible only when their text was supplied. Only the positive button reaches the listener,
 * while the negative one just closes the dialog.
 */
package com.zendetra.authy.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zendetra.authy.R
import com.zendetra.authy.databinding.DialogDefaultBinding
import com.zendetra.authy.extensions.viewBinding

class DefaultDialog : DialogFragment(R.layout.dialog_default) {

    private val binding by viewBinding(DialogDefaultBinding::bind)
    /**
     * This is not stored in arguments, so a dialog the framework rebuilds after recreation starts
     * with null here, and its positive button then only dismisses.
     */
    var callback: DefaultDialogListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A null that newInstance put in the bundle reads back as null, so apply is skipped
            // and the view keeps its layout state.
            arguments
                ?.getCharSequence(TITLE)
                ?.apply {
                    title.isVisible = true
                    title.text = this
                }

            arguments
                ?.getCharSequence(MESSAGE)
                ?.apply { message.text = this }

            arguments
                ?.getCharSequence(POSITIVE_BUTTON_TEXT)
                ?.apply {
                    positiveButton.isVisible = true
                    positiveButton.text = this
                }

            arguments
                ?.getCharSequence(NEGATIVE_BUTTON_TEXT)
                ?.apply {
                    negativeButton.isVisible = true
                    negativeButton.text = this
                }

            // The listener runs before dismiss, while the dialog is still showing.
            positiveButton.setOnClickListener {
                callback?.onPositiveButtonClicked()
                dismiss()
            }

            negativeButton.setOnClickListener { dismiss() }
        }
    }

    interface DefaultDialogListener {

        fun onPositiveButtonClicked()
    }

    companion object {

        private const val TITLE = "extras.title"
        private const val MESSAGE = "extras.message"
        private const val POSITIVE_BUTTON_TEXT = "extras.positive_button_text"
        private const val NEGATIVE_BUTTON_TEXT = "extras.negative_button_text"

        fun newInstance(
            title: CharSequence?,
            message: CharSequence,
            positiveButtonText: CharSequence?,
            negativeButtonText: CharSequence?
        ): DefaultDialog {
            return DefaultDialog().apply {
                arguments = bundleOf(
                    TITLE to title,
                    MESSAGE to message,
                    POSITIVE_BUTTON_TEXT to positiveButtonText,
                    NEGATIVE_BUTTON_TEXT to negativeButtonText
                )
            }
        }
    }
}
