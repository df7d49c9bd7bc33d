/*
 * Shows the registration PIN entry screen and reports the PIN that the user types. `render` copies
 * a `ViewState` onto the bound views and does nothing when the state equals the last one rendered.
 * A finished PIN comes back through the `VerificationPinView` callback. From there it goes to the
 * `PinHandler` if one has been set, and the screen switches to the progress bar. The PIN field
 * stays hidden until a later, different state sets `enablePinField` to true.
 */
package com.zendetra.authy.ui.viewholders.registration

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import butterknife.BindView
import com.zendetra.authy.R
import com.zendetra.authy.ui.VerificationPinView
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.util.KeyboardHelper

class EnterRegistrationPinViewHolder(context: Context) : ViewHolder(context), VerificationPinView.VerificationPinViewCallback {

    @JvmDefaultWithoutCompatibility
    interface PinHandler {
        fun validatePin(pin: String)
    }

    @JvmDefaultWithoutCompatibility
    data class ViewState @JvmOverloads constructor(
        val displayError: Boolean,
        val pinLength: Int,
        @StringRes val waitingForMessageId: Int,
        val enablePinField: Boolean = true
    )

    @BindView(R.id.registrationPinView)
    lateinit var verificationPinView: VerificationPinView

    @BindView(R.id.registrationPinDescription)
    lateinit var registrationPinDescription: TextView

    @BindView(R.id.registrationPinTitle)
    lateinit var registrationPinTitle: TextView

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    private var pinHandler: PinHandler? = null

    /**
     * This is the last state that was rendered. Data class equality compares it with each new
     * state, so an identical state does not clear the field or reopen the keyboard a second time.
     */
    private var viewState: ViewState? = null

    /**
     * This stays 6 until the first `render` replaces it with the state's length.
     */
    private var pinLength: Int = 6

    init {
        // The layout has to be inflated before the next line reads `verificationPinView`. Reading
        // a `lateinit` property before it is set throws.
        inflate(R.layout.view_enter_registration_pin)
        verificationPinView.apply {
            setCallback(this@EnterRegistrationPinViewHolder)
        }
    }

    fun render(viewState: ViewState) {
        if (this.viewState != viewState) {
            this.viewState = viewState
            pinLength = viewState.pinLength
            registrationPinDescription.apply {
                // The PIN length is put into the description string, so a length of 4 gives the
                // 4-digit prompt.
                text = context.getString(R.string.enter_pin_code, pinLength)
            }
            verificationPinView.apply {
                setPinLength(pinLength)
            }
            viewState.enablePinField.let {
                if (it) {
                    progressBar.apply {
                        visibility = View.GONE
                    }
                    verificationPinView.apply {
                        visibility = View.VISIBLE
                        // This clears digits left over from an earlier attempt. The keyboard
                        // request goes through `post`, so it runs on a later turn of the UI
                        // thread, after these view changes.
                        clear()
                        post {
                            openKeyboard()
                        }
                    }
                } else {
                    verificationPinView.apply {
                        // `INVISIBLE` rather than `GONE` keeps the field's space in the layout
                        // while the progress bar shows.
                        visibility = View.INVISIBLE
                    }
                    progressBar.apply {
                        visibility = View.VISIBLE
                    }
                }
            }
            registrationPinTitle.apply {
                setText(viewState.waitingForMessageId)
            }
            if (viewState.displayError) {
                val errorText = context.getString(R.string.wrong_verification_pin)
                verificationPinView.showError(errorText)
            } else {
                verificationPinView.apply {
                    hideError()
                }
            }
        }
    }

    fun setPinHandler(pinHandler: PinHandler) {
        this.pinHandler = pinHandler
    }

    /**
     * The handler call uses `?.`, so a PIN entered before `setPinHandler` is dropped. In either
     * case the field is hidden, the spinner is shown and the keyboard is closed.
     */
    override fun onVerificationPinEntered(pin: String) {
        pinHandler?.validatePin(pin)
        progressBar.apply {
            visibility = View.VISIBLE
        }
        verificationPinView.apply {
            visibility = View.INVISIBLE
        }
        KeyboardHelper.hideKeyboard(verificationPinView, context)
    }
}
