/*
 * Shows a loading dialog, with an optional title from arguments, that the user cannot dismiss, so
 * only code holding the fragment can close it.
 */
package com.zendetra.authy.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zendetra.authy.R
import com.zendetra.authy.databinding.DialogLoaderBinding
import com.zendetra.authy.extensions.viewBinding

class LoaderDialog : DialogFragment(R.layout.dialog_loader) {

    val binding by viewBinding(DialogLoaderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set on every view creation, so back presses and outside taps stay ignored after
        // recreation too.
        isCancelable = false
        arguments
            ?.getString(TITLE)
            ?.apply { binding.title.text = this }
    }

    companion object {

        const val TITLE = "extras.title"

        fun newInstance(title: String): LoaderDialog = LoaderDialog().apply {
            arguments = bundleOf(TITLE to title)
        }
    }
}
