package com.zendetra.authy.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The network error dialog as a fragment; the callback runs when it is dismissed.
 */
public class NetworkDialogFragment extends DialogFragment {

    public interface DialogCallback {
        void onDismiss();
    }

    private static final String TAG = "NetworkDialogFragment";

    private Throwable error;
    private DialogCallback callback;

    public static void show(FragmentManager fragmentManager, Throwable error, DialogCallback callback) {
        NetworkDialogFragment fragment = new NetworkDialogFragment();
        fragment.error = error;
        fragment.callback = callback;
        fragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        NetworkErrorDialog dialog = new NetworkErrorDialog(requireContext());
        if (error != null && error.getMessage() != null) {
            dialog.setMessage(error.getMessage());
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
