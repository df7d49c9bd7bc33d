/*
 * Picks the ProgressHandler screens use; each call returns a new MaterialProgressHandler for the
 * given activity.
 */
package com.zendetra.authy.ui.progress;

import android.app.Activity;

import com.zendetra.authy.ui.ProgressHandler;

public final class ProgressHandlerFactory {

    private ProgressHandlerFactory() {
    }

    public static ProgressHandler getDefault(Activity activity) {
        return new MaterialProgressHandler(activity);
    }
}
