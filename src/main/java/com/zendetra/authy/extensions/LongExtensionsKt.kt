/*
 * Formats a millisecond timestamp with a SimpleDateFormat pattern, using the default locale and
 * time zone.
 */
package com.zendetra.authy.extensions

import java.text.SimpleDateFormat
import java.util.Locale

fun Long.convertToDateString(dateFormat: String = "M/d/yyyy"): String {
    val dateInMilliseconds = this
    val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
    // format(Object) takes the boxed Long as epoch milliseconds.
    return formatter.format(dateInMilliseconds)
}
