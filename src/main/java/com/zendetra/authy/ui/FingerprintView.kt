/*
 * Shows a fingerprint through animated vector drawables over a background whose colour animates
 * between states. Construction plays an intro animation. Assigning state swaps in the scan, tick
 * or cross animation, starts it, and fades the background from the last colour to that state's
 * colour. The optional animationCallback is registered on each drawable as it is shown.
 */
package com.zendetra.authy.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.zendetra.authy.R

class FingerprintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    enum class STATE { SCAN, SUCCESS, ERROR }

    /**
     * The initial SCAN value does not run this setter, so the intro animation stays on screen
     * until state is first assigned.
     */
    var state: STATE = STATE.SCAN
        set(value) {
            // Removes the current animationCallback from all four drawables before one of them is
            // started with it.
            unregisterCallbacks()
            when (value) {
                STATE.SCAN -> setFingerprintDrawable(scanFingerprint, ContextCompat.getColor(context, R.color.circle_default))
                STATE.SUCCESS -> setFingerprintDrawable(fingerprintToTick, ContextCompat.getColor(context, R.color.circle_success))
                STATE.ERROR -> setFingerprintDrawable(fingerprintToCross, ContextCompat.getColor(context, R.color.circle_error))
            }
            field = value
        }

    private val argbEvaluator = ArgbEvaluator()

    var animationCallback: Animatable2Compat.AnimationCallback? = null
    private lateinit var scanFingerprint: AnimatedVectorDrawableCompat
    private lateinit var fingerprintToTick: AnimatedVectorDrawableCompat
    private lateinit var fingerprintToCross: AnimatedVectorDrawableCompat
    private lateinit var showFingerprint: AnimatedVectorDrawableCompat
    /**
     * The last background colour set; it is the starting point of the next colour animation.
     */
    private var circleColor: Int = 0

    init {
        initAnimatedDrawables(context)
        initBackground(context)
        setImageDrawable(showFingerprint)
        // The callback is only registered in setFingerprintDrawable, so this intro animation never
        // reports to animationCallback.
        showFingerprint.start()
    }

    private fun initAnimatedDrawables(context: Context) {
        // create returns null if the resource can't be loaded; !! turns that into a crash during
        // construction.
        showFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.show_fingerprint)!!
        scanFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.scan_fingerprint)!!
        fingerprintToTick = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_tick)!!
        fingerprintToCross = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_cross)!!
    }

    private fun initBackground(context: Context) {
        setBackgroundResource(R.drawable.fingerprint_background)
        circleColor = ContextCompat.getColor(context, R.color.circle_default)
    }

    private fun unregisterCallbacks() {
        animationCallback?.let { callback ->
            showFingerprint.unregisterAnimationCallback(callback)
            scanFingerprint.unregisterAnimationCallback(callback)
            fingerprintToTick.unregisterAnimationCallback(callback)
            fingerprintToCross.unregisterAnimationCallback(callback)
        }
    }

    private fun animateAndSetBackgroundColor(to: Int) {
        objectAnimatorofArgb(background, "color", circleColor, to).start()
        // Saved right after the animation starts, so a state change during a fade starts from this
        // target colour, not from the colour on screen.
        circleColor = to
    }

    @Suppress("SameParameterValue")
    private fun objectAnimatorofArgb(target: Any, propertyName: String, vararg values: Int): ObjectAnimator {
        return ObjectAnimator.ofInt(target, propertyName, *values).apply {
            // Without ArgbEvaluator the packed ARGB int would be interpolated as a plain number
            // and pass through unrelated colours; the evaluator blends each channel separately.
            setEvaluator(argbEvaluator)
        }
    }

    private fun setFingerprintDrawable(drawable: AnimatedVectorDrawableCompat, circleColor: Int) {
        setImageDrawable(drawable)
        animationCallback?.let { callback ->
            drawable.registerAnimationCallback(callback)
        }
        drawable.start()
        animateAndSetBackgroundColor(circleColor)
    }
}
