/*
 * Fades views out or in with the view property animator. The fade-out sets the requested
 * visibility only after the animation ends, then runs the optional completion.
 */
package com.zendetra.authy.extensions

import android.view.View

typealias AnimationCompletion = (() -> Unit)?

fun View.fadOutAnimation(duration: Long = 200L, visibility: Int = View.INVISIBLE, completion: AnimationCompletion = null) {
    animate()
        .alpha(0F)
        .setDuration(duration)
        .withEndAction {
            this.visibility = visibility
            completion?.invoke()
        }
}

fun View.fadInAnimation(duration: Long = 200L, completion: AnimationCompletion = null) {
    // Starting from transparent and visible makes the fade run from zero even if the view was
    // hidden.
    alpha = 0F
    visibility = View.VISIBLE

    animate()
        .alpha(1F)
        .setDuration(duration)
        .withEndAction {
            completion?.invoke()
        }
}
