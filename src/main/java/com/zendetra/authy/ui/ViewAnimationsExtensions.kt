/*
 * Shakes a view sideways with shrinking offsets that end at rest, over a duration that defaults to
 * 500 ms.
 */
package com.zendetra.authy.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

@JvmOverloads
fun View.vibrateAnimationOnXAxis(duration: Long = 500) {
    // The offsets are relative to the laid-out position, and the final 0 returns the view to where
    // it started.
    val shake: ObjectAnimator = ObjectAnimator.ofFloat(
        this,
        "translationX",
        -50.0f,
        50.0f,
        -30.0f,
        30.0f,
        -20.0f,
        20.0f,
        -5.0f,
        5.0f,
        0.0f
    )
    shake.duration = duration
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(shake)
    animatorSet.start()
}
