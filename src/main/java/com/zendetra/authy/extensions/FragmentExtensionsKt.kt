/*
 * Builds a ViewBindingDelegate for a fragment from the fragment itself and a factory that creates
 * the binding from a View.
 */
package com.zendetra.authy.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zendetra.authy.ui.ViewBindingDelegate

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
        ViewBindingDelegate(this, viewBindingFactory)
