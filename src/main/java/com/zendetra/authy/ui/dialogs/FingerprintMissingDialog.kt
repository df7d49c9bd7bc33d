/*
 * Builds an AlertDialog around an inflated layout that offers to send the user to system settings
 * to enrol a fingerprint, or to cancel. onCreateDialog must call initViews before updateViews,
 * because the click listeners are set on lateinit buttons that only initViews assigns.
 */
package com.zendetra.authy.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.zendetra.authy.R

class FingerprintMissingDialog : DialogFragment() {

    lateinit var goToSettingsButton: Button

    lateinit var cancelButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.fingerprint_missing_dialog, null)
        builder.setView(dialogView)
        initViews(dialogView)
        updateViews()
        return builder.create()
    }

    private fun initViews(dialogView: View) {
        goToSettingsButton = dialogView.findViewById(R.id.goToSettingsButton)
        cancelButton = dialogView.findViewById(R.id.cancelButton)
    }

    private fun updateViews() {
        goToSettingsButton.setOnClickListener {
            // From API 30 the biometric enrolment screen is opened directly, and older versions
            // fall back to the general security settings. In both cases the dialog closes
            // afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivity(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
            } else {
                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
            dismiss()
        }

        cancelButton.setOnClickListener { dismiss() }
    }
}
