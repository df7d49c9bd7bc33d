package com.zendetra.authy.util;

import android.content.Context;

public final class UIHelper {

    private UIHelper() {
    }

    /**
     * How many cells of the given width dimension fit across the screen (at least one).
     */
    public static int calculateColumnsByScreenSize(Context context, int cellWidthDimenRes) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int cellWidth = context.getResources().getDimensionPixelSize(cellWidthDimenRes);
        return Math.max(1, cellWidth <= 0 ? 1 : screenWidth / cellWidth);
    }
}
