/*
 * Capitalizes each space-separated word and checks email syntax against Android's EMAIL_ADDRESS
 * pattern.
 */
package com.zendetra.authy.extensions

import android.util.Patterns

fun String.capitalizeWords(): String {
    return this.split(" ").joinToString(" ") { it.capitalize() }
}

fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
