/*
 * Shows a confirmation titled with the account's name. Pressing OK calls the listener's onDelete
 * with that same token, while Cancel or closing the dialog makes no call.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AuthenticatorToken;

/**
 * Asks before an authenticator account is removed; the listener hears of the removal only once
 * the user confirms.
 */
public class DialogDeleteToken {

    public interface OnDialogClicked {
        void onDelete(AuthenticatorToken token);
    }

    private final Context context;
    private final OnDialogClicked listener;

    public DialogDeleteToken(Context context, OnDialogClicked listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Nothing is kept between calls: each show builds a fresh dialog bound to the token passed in.
     */
    public void show(final AuthenticatorToken token) {
        new AlertDialog.Builder(context)
                .setTitle(token.getName())
                .setMessage(R.string.delete_token_dialog_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDelete(token))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
