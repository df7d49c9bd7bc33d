/*
 * makeLinks turns the listed substrings of a TextView's text into clickable spans.
 * setTextWithAnimation calls fadOutAnimation, sets the new text in its callback, and then calls
 * fadInAnimation, which invokes completion.
 */
package com.zendetra.authy.extensions

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.makeLinks(links: Array<Pair<String, View.OnClickListener>>, isUnderlineText: Boolean = true) {
    val spannableString = SpannableString(this.text)
    // The search position carries over from link to link, so the links must be listed in the order
    // they appear in the text. For example, in "Terms and Terms" with two "Terms" links, the first
    // match is at 0 and the second search starts at 1 and finds 10.
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // use this to change the link color
                textPaint.color = textPaint.linkColor
                // toggle below value to enable/disable
                // the underline shown below the clickable text
                textPaint.isUnderlineText = isUnderlineText
            }

            override fun onClick(view: View) {
                // Moves the selection back to 0, clearing the highlight that remains on the text
                // after a click.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // LinkMovementMethod is needed for taps to reach the ClickableSpan handlers.
    this.movementMethod = LinkMovementMethod.getInstance()
    // SPANNABLE keeps the spans attached, so the links stay clickable after the text is set.
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setTextWithAnimation(
    text: String,
    duration: Long = 200,
    completion: (() -> Unit)? = null,
) {
    fadOutAnimation (duration){
        this.text = text
        fadInAnimation(duration) {
            completion?.invoke()
        }
    }
}
