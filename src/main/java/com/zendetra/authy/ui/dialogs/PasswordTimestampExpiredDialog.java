/*
 * Prompts for the backup password after it changed elsewhere. The caller sets the SyncPassword and
 * calls show; the listener then gets either onPasswordEntered with the typed text and that
 * SyncPassword, or onDialogCancelled.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.util.PasswordValidator;

/**
 * Shown when the backup password was changed on another device: asks for the new password,
 * which the listener then uses with the server's password change.
 */
public class PasswordTimestampExpiredDialog {

    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String password, SyncPassword syncPassword);

        void onDialogCancelled();
    }

    private final Context context;
    private final OnPasswordEnteredListener listener;
    /**
     * Passed through unchanged to the listener; it stays null if setSyncPassword was not called
     * before OK is pressed.
     */
    private SyncPassword syncPassword;

    public PasswordTimestampExpiredDialog(Context context, OnPasswordEnteredListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setSyncPassword(SyncPassword syncPassword) {
        this.syncPassword = syncPassword;
    }

    public void show() {
        final EditText passwordText = new EditText(context);
        // The password variation masks the typed characters.
        passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordText.setHint(R.string.backups_password_hint);

        // OK gets no handler here because builder buttons close the dialog on any press; its real
        // handler is attached once the dialog is shown. Cancel and cancelling the dialog, for
        // example with back, each end in one onDialogCancelled call.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.backups_password_changed_title)
                .setMessage(R.string.backups_password_changed_message)
                .setView(passwordText)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onDialogCancelled())
                .setOnCancelListener(d -> listener.onDialogCancelled())
                .create();
        // The dialog stays open until the password meets the backup password rules.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = passwordText.getText().toString();
            if (!PasswordValidator.isBackupsPasswordValid(password)) {
                // The error appears on the field, formatted with the minimum length, and a
                // rejected entry reports nothing to the listener.
                passwordText.setError(context.getString(R.string.backups_password_invalid,
                        PasswordValidator.MIN_BACKUPS_PASSWORD_LENGTH));
                return;
            }
            // Dismissing rather than cancelling keeps onDialogCancelled from firing for an
            // accepted password.
            dialog.dismiss();
            listener.onPasswordEntered(password, syncPassword);
        }));
        dialog.show();
    }
}
