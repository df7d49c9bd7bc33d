package com.zendetra.authy.util;

import android.view.View;

/**
 * Small view animations.
 */
public final class AnimationHelper {

    private static final long DURATION_MILLIS = 300;

    private AnimationHelper() {
    }

    /**
     * Fades view from one alpha to another, for example 0 to 1 to show an error text.
     */
    public static void alphaAnimation(View view, float from, float to) {
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(DURATION_MILLIS).start();
    }
}
