/*
 * Lets the user choose a logo for an authenticator entry: either the logo found by searching the
 * typed name, or a generic logo picked from a color list. Every lookup goes through
 * authenticatorLogoSelectionCallback, and results come back through the public showLogo,
 * showLogoNotFound and setupGenericLogoPicker methods. The fields logoFound, logoSearched and
 * logoSelected carry state between these paths, and logoSelected is the value that continue
 * stores. Because each callback call uses ?., the callback must be set before onViewCreated, or
 * the first search and the generic-logo request are skipped.
 */
package com.zendetra.authy.apps.authenticator.add.view

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.databinding.FragmentAuthenticatorLogoSelectionBinding
import com.zendetra.authy.extensions.capitalizeWords
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.ui.invert
import com.zendetra.authy.ui.isDark
import com.zendetra.authy.util.KeyboardHelper

class AuthenticatorLogoSelectionFragment : Fragment(R.layout.fragment_authenticator_logo_selection) {
    private val binding by viewBinding(FragmentAuthenticatorLogoSelectionBinding::bind)
    /**
     * Assigned only in setupGenericLogoPicker, which must run before selectGenericLogo reads it,
     * or the access throws.
     */
    private lateinit var adapter: GenericLogoPickerAdapter
    /**
     * True only between showLogo and the next search or showLogoNotFound; selectAppLogo checks it
     * before letting the app-logo card be selected.
     */
    private var logoFound = false
    /**
     * Holds the last query, then the name passed to showLogo; it becomes logoSelected when the
     * found logo is selected.
     */
    private var logoSearched = ""
    /**
     * Empty means nothing is chosen; continue stays disabled until selectAppLogo or
     * selectGenericLogo sets this.
     */
    private var logoSelected = ""

    internal var authenticatorLogoSelectionCallback: AuthenticatorLogoSelectionCallback? = null

    companion object {
        const val TAG = "AuthenticatorLogoSelectionFragment"

        /**
         * A null logo is stored as is, and preloadSearch turns it into an empty field.
         */
        fun newInstance(logo: String?) = AuthenticatorLogoSelectionFragment().apply {
            arguments = Bundle().apply {
                putString("extras.issuer", logo)
            }
        }
    }

    private val logoClickListener = View.OnClickListener { selectAppLogo() }
    private val genericLogoClickListener = View.OnClickListener { selectGenericLogo() }
    private val continueClickListener = View.OnClickListener {
        // Writing the choice back under the same key means a recreated view preloads and searches
        // the chosen issuer; any pending search is cancelled before the logo is stored.
        arguments?.putString("extras.issuer", logoSelected)
        authenticatorLogoSelectionCallback?.cancelSearch()
        authenticatorLogoSelectionCallback?.storeLogo(logoSelected)
    }

    private val backClickListener = View.OnClickListener {
        // A first press only drops focus, which hides the keyboard through the focus listener; a
        // press with no focus leaves the screen.
        val isFocusing = binding.searchLogoEditText.hasFocus()

        if (isFocusing) binding.searchLogoEditText.clearFocus()
        else if (!isFocusing) activity?.onBackPressed()
    }

    /**
     * On focus, the opaque overlay is shown and brought to front with the keyboard, and the start
     * icon gives way to the clear icon; losing focus reverses both.
     */
    private val searchFocusChangeListener = View.OnFocusChangeListener { view, status ->
        binding.opaqueView.visibility = if (status) View.VISIBLE else View.GONE

        if (status) {
            KeyboardHelper.openKeyboard(context, view)
            binding.opaqueView.bringToFront()

            showClear()
        } else {
            KeyboardHelper.hideKeyboard(view, activity)

            showStartSearch()
        }
    }

    private val clearSearchClickListener = View.OnClickListener {
        cancelSearch()
        binding.searchLogoEditText.setText("")

        requestSearchLogoFocus()
    }

    private val startSearchClickListener = View.OnClickListener {
        requestSearchLogoFocus()
    }

    private val searchQueryTextChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun afterTextChanged(s: Editable?) = Unit

        // The text is passed explicitly because showClear's default would read the field; the
        // clear icon shows only for non-empty text.
        override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
            showClear(text = input?.toString())
        }
    }

    /**
     * The search action is consumed even for empty text. For a real query both selections are
     * cleared and the field and continue are disabled; showLogo or showLogoNotFound re-enable the
     * field.
     */
    private val searchOnEditorActionListener = TextView.OnEditorActionListener { view, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.searchLogoEditText.clearFocus()

            if (view.text.toString().isNotEmpty()) {
                resetGeneratedContainer()
                resetGenericContainer()

                logoSelected = ""
                logoFound = false

                toggleSearch(enable = false)
                toggleContinueButton(enable = false)

                searchLogo(view.text.toString())
            }

            return@OnEditorActionListener true
        }

        return@OnEditorActionListener false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            logoContainer.setOnClickListener(logoClickListener)
            genericLogoContainer.setOnClickListener(genericLogoClickListener)
            continueButton.setOnClickListener(continueClickListener)
            searchLogoEditText.setOnEditorActionListener(searchOnEditorActionListener)
            arrowBack.setOnClickListener(backClickListener)
            searchLogoEditText.onFocusChangeListener = searchFocusChangeListener
            searchLogoEditText.addTextChangedListener(searchQueryTextChangeListener)
            clearSearch.setOnClickListener(clearSearchClickListener)
            startSearch.setOnClickListener(startSearchClickListener)
        }

        // Listeners are attached first so the setText and focus request in preloadSearch reach the
        // text watcher and focus listener.
        setupToolbar()
        toggleContinueButton(false)
        preloadSearch()

        authenticatorLogoSelectionCallback?.getGenericLogos()
    }

    private fun setupToolbar() {
        binding.toolbar.title = ""

        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(binding.toolbar)
    }

    private fun preloadSearch() {
        // A missing argument gives an empty field, which shows the not-found group and focuses the
        // field for typing.
        binding.searchLogoEditText.setText(arguments?.getString("extras.issuer").orEmpty())

        if (binding.searchLogoEditText.text.toString().isNotEmpty()) {
            searchLogo(binding.searchLogoEditText.text.toString())
            // searchLogo shows the loader, which calls showClear; this call runs afterwards so the
            // start icon wins.
            showStartSearch()
        } else {
            logoNotFoundVisibility(View.VISIBLE)
            requestSearchLogoFocus()
        }
    }

    /**
     * The app-logo card is made unclickable until a result arrives, and its label goes back to the
     * plain app-logo text.
     */
    fun searchLogo(logo: String) {
        logoLoaderVisibility(View.VISIBLE)
        logoSearched = logo

        authenticatorLogoSelectionCallback?.searchLogo(logo)
        toggleLogoContainerClick(enable = false)

        binding.appLogoText.setText(R.string.app_logo)
    }

    /**
     * The String parameter shadows the Boolean field, hence this.logoFound. The flag is set before
     * selectAppLogo so the found logo is selected at once and continue is enabled.
     */
    fun showLogo(bitmap: Bitmap?, logoFound: String) {
        toggleLogoContainerClick(enable = true)

        this.logoFound = true
        logoSearched = logoFound

        logoVisibility(View.VISIBLE)
        binding.logo.setImageBitmap(validateNightMode(bitmap))

        logoLoaderVisibility(View.GONE)
        logoNotFoundVisibility(View.GONE)

        selectAppLogo()
        toggleSearch(enable = true)

        binding.appLogoText.text = resources.getString(R.string.logo_label, logoSearched.capitalizeWords())
    }

    // Dark logos are inverted in night mode so they stay visible
    private fun validateNightMode(logo: Bitmap?): Bitmap? {
        // With no context the mask gives null, which never equals UI_MODE_NIGHT_YES, so the bitmap
        // is returned unchanged; a null bitmap counts as not dark and stays null.
        val nightModeFlags = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        return if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            val isImageDark = logo?.isDark() ?: false

            if (isImageDark) logo?.invert()
            else logo
        } else {
            logo
        }
    }

    /**
     * The card becomes clickable again, so tapping it runs selectAppLogo with logoFound false,
     * which only refocuses the search.
     */
    fun showLogoNotFound() {
        toggleLogoContainerClick(enable = true)

        logoFound = false

        logoLoaderVisibility(View.GONE)
        logoVisibility(View.INVISIBLE)
        logoNotFoundVisibility(View.VISIBLE)

        toggleSearch(enable = true)
    }

    /**
     * Each call replaces the adapter; in onItemClick, this is the clicked GenericConfig given as
     * the lambda receiver.
     */
    fun setupGenericLogoPicker(genericLogos: List<GenericConfig>) {
        adapter = GenericLogoPickerAdapter(genericLogos)

        with(binding) {
            genericLogoColorPicker.adapter = adapter
        }

        adapter.onItemClick = { onGenericLogoPickerClick(this) }
    }

    /**
     * A color pick updates the selection and preview only; it neither marks the card nor enables
     * continue.
     */
    private fun onGenericLogoPickerClick(genericLogo: GenericConfig) {
        logoSelected = genericLogo.issuer
        binding.genericLogoImage.setImageResource(genericLogo.logo)
    }

    private fun logoVisibility(visibility: Int) {
        binding.logo.visibility = visibility
    }

    /**
     * Text turns gray when disabled; without a context the color is skipped but isEnabled is still
     * set.
     */
    private fun toggleSearch(enable: Boolean) {
        context?.let {
            binding.searchLogoEditText.setTextColor(
                if (enable) ContextCompat.getColor(it, R.color.default_text_view)
                else ContextCompat.getColor(it, R.color.grayish_text_view)
            )
        }

        binding.searchLogoEditText.isEnabled = enable
    }

    private fun toggleLogoContainerClick(enable: Boolean) {
        binding.logoContainer.isClickable = enable
    }

    private fun toggleContinueButton(enable: Boolean) {
        binding.continueButton.isEnabled = enable
    }

    private fun logoNotFoundVisibility(visibility: Int) {
        binding.logoNotFoundGroup.visibility = visibility
    }

    /**
     * The loader also drives the icons: showing it hides the logo and not-found group and shows
     * clear, while hiding it shows start, so both result paths end with the start icon.
     */
    private fun logoLoaderVisibility(visibility: Int) {
        with(binding) {
            logoLoader.visibility = visibility

            if (visibility == View.VISIBLE) {
                logoNotFoundVisibility(View.GONE)
                logoVisibility(View.INVISIBLE)

                showClear()
            } else {
                showStartSearch()
            }
        }
    }

    private fun genericLogoColorPickerVisibility(visibility: Int) {
        binding.genericLogoColorPicker.visibility = visibility
    }

    /**
     * The app and generic choices exclude each other: selecting one clears the other's border and
     * check mark.
     */
    private fun selectAppLogo() {
        if (logoFound) {
            resetGenericContainer()
            toggleContinueButton(enable = true)

            logoSelected = logoSearched

            with(binding) {
                logoContainer.setBackgroundResource(R.drawable.card_blue_border)
                checkMarkLogo.visibility = View.VISIBLE
            }
        } else requestSearchLogoFocus()
    }

    private fun requestSearchLogoFocus() {
        with(binding) {
            searchLogoEditText.requestFocus()
            // Puts the cursor after the last character, or at 0 when the text is null.
            searchLogoEditText.setSelection(searchLogoEditText.text?.length ?: 0)
        }
    }

    private fun selectGenericLogo() {
        resetGeneratedContainer()
        toggleContinueButton(enable = true)

        // The issuer comes from the adapter's current selection, not from the last color click.
        logoSelected = adapter.getGenericLogoSelected().issuer

        with(binding) {
            genericLogoContainer.setBackgroundResource(R.drawable.card_blue_border)
            checkMarkGenericLogo.visibility = View.VISIBLE

            genericLogoColorPickerVisibility(View.VISIBLE)
        }
    }

    private fun resetGeneratedContainer() {
        with(binding) {
            // Resource 0 removes the blue border background.
            logoContainer.setBackgroundResource(0)
            checkMarkLogo.visibility = View.GONE
        }
    }

    private fun resetGenericContainer() {
        with(binding) {
            genericLogoContainer.setBackgroundResource(0)
            checkMarkGenericLogo.visibility = View.GONE
            genericLogoColorPickerVisibility(View.GONE)
        }
    }

    private fun cancelSearch() {
        authenticatorLogoSelectionCallback?.cancelSearch()
    }

    private fun showStartSearch() {
        with(binding) {
            startSearch.visibility = View.VISIBLE
            clearSearch.visibility = View.GONE
        }
    }

    /**
     * The default is read at call time, so callers without an argument use the field's current
     * text.
     */
    private fun showClear(text: String? = binding.searchLogoEditText.text?.toString()) {
        with(binding) {
            startSearch.visibility = View.GONE
            clearSearch.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
