/*
 * Wraps NetworkErrorDialog in a DialogFragment. show stores the error's message in the arguments
 * and the callback in a field, onCreateDialog rebuilds the dialog from the arguments, and
 * onDismiss reports to the stored callback or, when that is gone, to the hosting activity.
 */
package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The network error dialog as a fragment; the callback runs when it is dismissed. The message
 * survives recreation, and a recreated dialog calls back the activity when it is a callback.
 */
public class NetworkDialogFragment extends DialogFragment {

    public interface DialogCallback {
        void onDismiss();
    }

    private static final String TAG = "NetworkDialogFragment";
    private static final String ARG_MESSAGE = "message";

    private DialogCallback callback;

    public static void show(FragmentManager fragmentManager, Throwable error, DialogCallback callback) {
        NetworkDialogFragment fragment = new NetworkDialogFragment();
        // Only this field holds the callback, and it is not kept across recreation; after that,
        // onDismiss relies on the activity.
        fragment.callback = callback;
        Bundle args = new Bundle();
        // A null error, or one without a message, stores null, and the dialog keeps the default
        // network text its constructor sets.
        args.putString(ARG_MESSAGE, error != null ? error.getMessage() : null);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NetworkErrorDialog dialog = new NetworkErrorDialog(requireContext());
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogCallback target = callback;
        // A callback given to show wins over the activity; with neither, dismissal makes no call.
        if (target == null && getActivity() instanceof DialogCallback) {
            target = (DialogCallback) getActivity();
        }
        if (target != null) {
            target.onDismiss();
        }
    }
}
