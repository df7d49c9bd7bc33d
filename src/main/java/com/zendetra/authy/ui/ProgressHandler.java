package com.zendetra.authy.ui;

/**
 * Shows and hides a screen's progress indicator.
 */
public interface ProgressHandler {

    void setVisibility(boolean visible);

    void show();

    void hide();
}
