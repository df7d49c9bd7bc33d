/*
 * Builds AlertDialogs with a title, a message and up to two buttons. Each overload resolves its
 * resource ids with context.getString and forwards, directly or through another overload, to the
 * eight-argument String version, the only one that touches AlertDialog.Builder. The short forms
 * give one OK button, no negative button and a cancelable dialog.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.R;

/**
 * Builds the app's plain dialogs. They are returned unshown; the caller decides when to show them.
 * A null listener leaves the button only closing the dialog, and a null button text leaves the
 * button out.
 */
public class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context) {
        return getSimpleDialog(title, message, context, null);
    }

    /**
     * Only the title is a resource id here; the message is used as given and ends in the OK-only
     * form.
     */
    public static AlertDialog getSimpleDialog(int title, String message, Context context) {
        return getSimpleDialog(context.getString(title), message, context);
    }

    public static AlertDialog getSimpleDialog(String title, String message, Context context) {
        return getSimpleDialog(title, message, context, null);
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context,
            DialogInterface.OnClickListener listener) {
        return getSimpleDialog(context.getString(title), context.getString(message), context, listener);
    }

    public static AlertDialog getSimpleDialog(String title, String message, Context context,
            DialogInterface.OnClickListener listener) {
        // A null negativeText leaves the negative button out, and cancelable is true, so the
        // dialog can be cancelled; with a null listener OK just closes it.
        return getSimpleDialog(title, message, context, context.getString(R.string.ok), listener,
                null, null, true);
    }

    public static AlertDialog getSimpleDialog(int title, int message, Context context,
            int positiveText, DialogInterface.OnClickListener positiveListener,
            int negativeText, DialogInterface.OnClickListener negativeListener,
            boolean cancelable) {
        // All three texts are resource ids and are resolved before forwarding, so this form always
        // adds both buttons; to drop one, call the String overload with a null text.
        return getSimpleDialog(context.getString(title), context.getString(message), context,
                context.getString(positiveText), positiveListener,
                context.getString(negativeText), negativeListener, cancelable);
    }

    public static AlertDialog getSimpleDialog(String title, String message, Context context,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener,
            boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // create() builds the dialog without showing it.
        return builder.create();
    }

    public static AlertDialog getStandarNetworkErrorDialog(Context context) {
        // Like the other short forms: one OK button that only closes the dialog.
        return getSimpleDialog(R.string.dialog_network_error_title,
                R.string.dialog_network_error_message, context);
    }
}
