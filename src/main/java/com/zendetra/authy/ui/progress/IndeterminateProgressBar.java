package com.zendetra.authy.ui.progress;

import android.app.Activity;
import android.view.View;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressHandler;

/**
 * The indeterminate progress view of the screen's layout (id progressBarIndeterminate); nothing
 * is shown when the layout has none.
 */
public class IndeterminateProgressBar implements ProgressHandler {

    private final View progressView;

    public IndeterminateProgressBar(Activity activity) {
        this.progressView = activity.findViewById(R.id.progressBarIndeterminate);
    }

    @Override
    public void setVisibility(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void show() {
        setVisibility(true);
    }

    @Override
    public void hide() {
        setVisibility(false);
    }
}
