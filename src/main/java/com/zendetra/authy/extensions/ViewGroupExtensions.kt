/*
 * Inflates a view binding from this group's context, passing false so the caller attaches the root
 * itself.
 */
package com.zendetra.authy.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> ViewGroup.viewBinding(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T
): T {
    val inflater = LayoutInflater.from(context)
    return bindingInflater.invoke(inflater, this, false)
}
