package com.zendetra.authy.ui

import android.graphics.Color
import com.zendetra.authy.util.ColorHelper

/**
 * A colour is dark when its perceived brightness is under half.
 */
fun Int.isDark(): Boolean = ColorHelper.getLuminance(this) < 0.5f

/**
 * The opposite colour (each channel from 255), alpha kept.
 */
fun Int.invert(): Int = Color.argb(Color.alpha(this), 255 - Color.red(this), 255 - Color.green(this), 255 - Color.blue(this))
