package com.zendetra.authy.ui.viewholders.tokens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import com.zendetra.authy.ui.isDark

/**
 * The home screen's action bar: its title (the selected token's name or the app's) and colours.
 */
class MainActionBar(private val activity: AppCompatActivity) {

    private var title: String? = null
    private var titleColor: Int? = null

    fun setText(text: String?) {
        title = text
        render()
    }

    fun invalidateOptionsMenu() {
        activity.invalidateOptionsMenu()
    }

    /**
     * The title is white on a dark background and black on a light one.
     */
    fun updateBackgroundAndTitleColor(color: Int) {
        activity.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        titleColor = if (color.isDark()) Color.WHITE else Color.BLACK
        render()
    }

    private fun render() {
        val text = title ?: return
        val spannable = SpannableString(text)
        titleColor?.let { spannable.setSpan(ForegroundColorSpan(it), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        activity.supportActionBar?.title = spannable
    }
}
