/*
 * Shows the account nickname form with the app's logo. The name, issuer and editing flag come in
 * through the arguments set by newInstance. When the view is created, the fragment fills the
 * field, caps its length and asks its callback to load the logo. The host later sends the image
 * back through showLogo, which inverts dark logos in night mode. Saving and logo edits are passed
 * to the callback, so with no callback set these actions do nothing.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.databinding.FragmentAuthenticatorInputNameBinding
import com.zendetra.authy.extensions.hideError
import com.zendetra.authy.extensions.onChange
import com.zendetra.authy.extensions.showError
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.KeyboardHelper

class AuthenticatorInputNameFragment : Fragment(R.layout.fragment_authenticator_input_name) {

    /**
     * Kept only in memory and not in the arguments, so the host must set it again on any new
     * instance.
     */
    var authenticatorInputNameCallback: AuthenticatorInputNameCallback? = null

    private val editLogoClickListener = View.OnClickListener {
        KeyboardHelper.hideKeyboard(it, activity)

        authenticatorInputNameCallback?.apply {
            // The issuer argument is passed as the logo name to edit.
            editLogo(arguments?.getString("extras.issuer"))
        }
    }

    private val binding: FragmentAuthenticatorInputNameBinding by viewBinding(FragmentAuthenticatorInputNameBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        setupActionBar()

        binding.run {

            saveApp.setOnClickListener {
                nicknameInput.hideError()
                KeyboardHelper.hideKeyboard(activity)

                authenticatorInputNameCallback?.apply {
                    addApp(nicknameText.text.toString())
                }
            }

            // Save is enabled only while the text contains something other than newlines. A text
            // of only line breaks counts as empty, but spaces still count as a name.
            nicknameText.onChange { text ->
                val invalidName = text
                    .replace("\n", "")
                    .isEmpty()

                saveApp.isEnabled = !invalidName
            }

            editAppLogo.setOnClickListener(editLogoClickListener)
            appLogo.setOnClickListener(editLogoClickListener)

            val isEditing = arguments?.getBoolean("extras.editing") ?: false
            if (isEditing) {
                nicknameInput.hint = getString(R.string.edit_account_name)
            }

            populateValues(isEditing)
        }
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)

            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }

            it.setTitle(R.string.account_nickname)
        }
    }

    private fun populateValues(editing: Boolean) {
        val maxNicknameCharacter = resources.getInteger(R.integer.app_nickname_max_length)
        arguments?.getString("extras.name")?.let {
            // When editing, a stored name at or above the maximum gets no length filter, so it is
            // shown whole rather than cut. In every other case the filter is set before setText,
            // so the text is already capped. If the maximum were 20, editing a 25-character name
            // would leave it uncapped, while adding one would trim it to 20.
            if (!editing || it.length < maxNicknameCharacter) {
                addLengthFilterForName(maxNicknameCharacter)
            }

            binding.nicknameText.setText(it)
        } ?: run {
            addLengthFilterForName(maxNicknameCharacter)
        }

        // Logo loading starts only after the fields are filled, using the issuer argument.
        authenticatorInputNameCallback?.getLogo(arguments?.getString("extras.issuer"))
    }

    private fun addLengthFilterForName(
        maxNicknameCharacter: Int
    ) {
        val lengthFilter = InputFilter.LengthFilter(maxNicknameCharacter)
        // Replaces every existing filter on the field with this single length filter.
        binding.nicknameText.filters = arrayOf(lengthFilter)
    }

    fun showLogo(bitmap: Bitmap) {

        binding.run {
            val logo = validateNightMode(bitmap)

            appLogo.setImageBitmap(logo)
            // Hides the loader and reveals the logo group once an image is set.
            appLogoLoader.visibility = View.GONE
            logoGroup.visibility = View.VISIBLE
        }
    }

    /**
     * uiMode is masked to its night bits. The bitmap is inverted only when night mode is on and
     * the bitmap counts as dark; otherwise the same bitmap is returned.
     */
    private fun validateNightMode(bitmap: Bitmap): Bitmap {
        var logo = bitmap
        val isNightMode =
            context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (isNightMode == Configuration.UI_MODE_NIGHT_YES && logo.isDark()) {
            logo = logo.invert()
        }
        return logo
    }

    fun onInvalidName() {
        binding.nicknameInput.showError(getString(R.string.setup_account_invalid_name))
    }

    companion object {

        /**
         * The activity looks up this fragment by this tag to decide where logos go.
         */
        const val TAG = "AuthenticatorInputNameFragment"

        fun newInstance(
            name: String?,
            logo: String?,
            editing: Boolean = false
        ): AuthenticatorInputNameFragment {
            return AuthenticatorInputNameFragment().apply {
                arguments = Bundle().apply {
                    putString("extras.name", name)
                    putString("extras.issuer", logo)
                    putBoolean("extras.editing", editing)
                }
            }
        }
    }
}
