/*
 * Builds a transient bar from an inflated content view. make fills in the message and the option's
 * icon and line colour, pins the bar to the top through its gravity, wires the close button and
 * selects a fade animation. The init block removes the base bar's own background and padding so
 * that only the inflated content is seen. make returns the bar without showing it, so callers must
 * call show themselves.
 */
package com.zendetra.authy.ui.snackbar

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zendetra.authy.R
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Custom snackbar which is displayed at the top of the parent view.
 */
@Suppress("unused")
@SuppressLint("RestrictedApi")
class TwilioSnackbar(parent: ViewGroup, content: TwilioSnackbarView) :
    BaseTransientBottomBar<TwilioSnackbar>(parent, content, content) {

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun make(
            view: View,
            message: CharSequence,
            duration: Int,
            snackbarOption: TwilioSnackbarOption
        ): TwilioSnackbar {
            // Any view inside the hierarchy can be passed in. A null from findSuitableParent
            // throws IllegalArgumentException before anything is inflated.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException("Provide a valid view.")
            val snackbarContent = LayoutInflater.from(view.context).inflate(
                R.layout.snackbar_twilio,
                parent,
                false
            ) as TwilioSnackbarView
            snackbarContent.findViewById<AppCompatTextView>(R.id.message).text = message

            snackbarContent.findViewById<AppCompatImageView>(R.id.icon)
                .setImageResource(snackbarOption.icon)

            snackbarContent.findViewById<View>(R.id.verticalLine)
                .setBackgroundColor(ContextCompat.getColor(view.context, snackbarOption.bottomLineColor))

            val snackbar = TwilioSnackbar(parent, snackbarContent)
                .setDuration(duration)

            // set the snackbar to the top of the screen
            with(snackbar.view) {
                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.TOP
                // Assigning the params back to the view makes it request a layout with the changed
                // gravity, which mutating the object alone would not do.
                layoutParams = layoutParams
            }

            snackbarContent.findViewById<AppCompatImageButton>(R.id.close).setOnClickListener {
                snackbar.dismiss()
            }

            snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE

            return snackbar
        }
    }

    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }
}
