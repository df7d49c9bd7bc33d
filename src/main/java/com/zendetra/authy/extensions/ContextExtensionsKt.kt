/*
 * Context helpers for bitmap decode options, for formatting styled string resources with
 * HTML-escaped arguments, and for checking whether Google Play services are available.
 */
package com.zendetra.authy.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannedString
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.core.text.HtmlCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

fun Context.getDefaultDecodeOptions(): BitmapFactory.Options =
        BitmapFactory.Options().apply {
            inScaled = false
            inDensity = resources.displayMetrics.densityDpi
            // Together with inScaled set to false, this means no density scaling is applied during
            // decoding.
            inTargetDensity = 0
            // Caps the density at DENSITY_HIGH; for example, a 480 dpi screen gets an inDensity of
            // 240.
            if (this.inDensity > DisplayMetrics.DENSITY_HIGH)
                this.inDensity = DisplayMetrics.DENSITY_HIGH
        }

fun Context.getText(id: Int, vararg args: Any): CharSequence {
    // The inner getText(id) resolves to Context's own member, not to this extension, so there is
    // no recursion. Converting to HTML keeps the resource's styling through the format step.
    val msg = HtmlCompat.toHtml(SpannedString(getText(id)), HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
    // String arguments are HTML-escaped so they show as literal text; for example, "a<b" becomes
    // "a&lt;b".
    val core = String.format(msg, *args.map { arg -> if (arg is String) TextUtils.htmlEncode(arg) else arg }.toTypedArray())
    val spanned = HtmlCompat.fromHtml(core, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // Trims the whitespace and newlines that the HTML round trip adds at paragraph ends.
    return spanned.trim()
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    return googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}
