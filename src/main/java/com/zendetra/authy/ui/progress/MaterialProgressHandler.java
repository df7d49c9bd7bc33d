/*
 * Keeps at most one ProgressDialog per handler. show opens one unless the activity is finishing or
 * a dialog is already up, hide dismisses it and drops the reference, and setVisibility just picks
 * one of the two.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;
import android.app.ProgressDialog;

import com.zendetra.authy.ui.ProgressHandler;

/**
 * A non-cancelable indeterminate progress dialog over the activity.
 */
public class MaterialProgressHandler implements ProgressHandler {

    private final Activity activity;
    private ProgressDialog dialog;

    public MaterialProgressHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setVisibility(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void show() {
        // A second show while the dialog is visible is ignored, so calls do not stack dialogs that
        // one hide could not close.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
