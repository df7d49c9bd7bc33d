/*
 * A Material button that can replace its icon with a spinning loading drawable and later put back
 * the icon it had at construction.
 */
package com.zendetra.authy.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.zendetra.authy.R
import com.google.android.material.button.MaterialButton

class LoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var rotateAnimation: ObjectAnimator? = null
    /**
     * Read once at construction; hideLoader restores this icon, not any icon set later.
     */
    private var initialIcon: Drawable? = icon
    init {
        iconGravity = ICON_GRAVITY_TEXT_START
    }

    fun showLoader() {
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_loading_rotate)
        icon = drawable
        // Cancels the animator from an earlier call, so calling showLoader repeatedly leaves no
        // old animator running.
        rotateAnimation?.cancel()
        // Moves the drawable's level from 0 to 10000 over 1000 ms at even speed and restarts
        // without end.
        rotateAnimation = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
        rotateAnimation?.apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun hideLoader() {
        rotateAnimation?.cancel()
        icon = initialIcon
    }
}
