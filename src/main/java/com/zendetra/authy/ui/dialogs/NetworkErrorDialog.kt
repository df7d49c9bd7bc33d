package com.zendetra.authy.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zendetra.authy.R
import java.io.IOException

/**
 * Error dialog for a failed server call. It starts with the standard network error text and a
 * button that closes it; show(error) replaces the text with the server's message when the call got
 * an answer, and keeps the network text when the connection itself failed.
 */
class NetworkErrorDialog(context: Context) : AlertDialog(context) {

    init {
        setTitle(R.string.dialog_network_error_title)
        setMessage(context.getString(R.string.dialog_network_error_message))
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }

    fun show(error: Throwable) {
        val message = error.message
        if (error !is IOException && !message.isNullOrBlank()) {
            setMessage(message)
        } else {
            setMessage(context.getString(R.string.dialog_network_error_message))
        }
        show()
    }
}
